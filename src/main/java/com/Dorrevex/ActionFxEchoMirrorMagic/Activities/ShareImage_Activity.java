/*
 * Reads the path of the last saved picture from the shared repository, shows that file, and offers
 * to share it. A single file Uri serves both the preview and the ACTION_SEND stream, wrapped in a
 * chooser.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AssetRepository;
import unnamed.BaseActivity;

/**
 * Shows the picture saved last and shares it.
 */
public class ShareImage_Activity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Built once and declared final so the click listener below can capture it.
        final Uri savedUri = Uri.fromFile(new File(AssetRepository.savedFilePath));
        // Try-with-resources closes the stream even if decoding throws.
        try (InputStream stream = getContentResolver().openInputStream(savedUri)) {
            ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            // On failure the image stays empty, but the share button is still wired up.
            Log.e("#share", String.valueOf(e));
        }
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Receivers are told the stream is JPEG.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, savedUri);
                // The chooser makes the system ask each time which app gets the picture.
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });
    }
}
