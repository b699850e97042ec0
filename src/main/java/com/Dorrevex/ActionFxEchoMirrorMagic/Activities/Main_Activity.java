/*
 * Lets the user pick an image with the system picker, decodes it into the shared bitmap that later
 * screens read, and then opens the echo editor for a result. If opening or decoding throws, the
 * error is logged and the editor is not started.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import java.io.InputStream;

import unnamed.AssetRepository;
import unnamed.BaseActivity;

/**
 * The start: picks a photo and opens the editor on it.
 */
public class Main_Activity extends BaseActivity {
    /**
     * Request codes that tell apart the replies arriving in onActivityResult.
     */
    private static final int PICK_PHOTO = 10;
    private static final int EDIT_PHOTO = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has no RESULT_OK, and this test keeps it away from data.getData().
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            try {
                InputStream stream = getContentResolver().openInputStream(data.getData());
                // The picture goes into the static field rather than into an Intent; the eraser,
                // for one, reads it from there.
                AssetRepository.sharedBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                // Reached only after decoding and closing complete without an exception.
                startActivityForResult(new Intent(this, EchoImages_Activity.class), EDIT_PHOTO);
            } catch (Exception e) {
                // The failure is only logged and the user stays on this screen.
                Log.e("#pick", String.valueOf(e));
            }
        }
    }
}
