/*
 * Drives the launcher and the editor through Robolectric, which records started intents instead of
 * launching them. The ShadowActivity hands those intents back in a fixed order: the pick request,
 * then the answered result, then the editor intent. Both files are written under target/ relative
 * to the working directory, and FileOutputStream throws if that directory does not exist.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;
import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.Main_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the launcher as Android does, answers its photo pick with
 * a landscape picture, opens the editor from the intent the launcher starts and writes a PNG of
 * the editor's screen to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Main_Activity launcher = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // The click runs the button's listener, which is expected to call startActivityForResult.
        launcher.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadowLauncher = shadowOf(launcher);
        // This removes the oldest recorded for-result start; if the launcher started none, it
        // returns null and .intent throws.
        Intent pick = shadowLauncher.getNextStartedActivityForResult().intent;
        shadowLauncher.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        // The editor gets the intent the launcher started after handling the result, so its extras
        // and data are what the real app would pass.
        EchoImages_Activity editor = Robolectric.buildActivity(EchoImages_Activity.class,
                shadowLauncher.getNextStartedActivity()).setup().get();
        View screen = editor.getWindow().getDecorView();
        // This uses the decor view's laid-out size; if either side is 0, createBitmap throws
        // IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/editor.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/editor.png");
    }

    /** A landscape picture: sky, sun and ground. */
    private static File photo() throws Exception {
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(100, 170, 230));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(250, 200, 40));
        // The sun spans x 390 to 510 and y 50 to 170, so it stays clear of the ground, which
        // starts at y 260.
        canvas.drawCircle(450, 110, 60, paint);
        paint.setColor(Color.rgb(60, 140, 60));
        canvas.drawRect(0, 260, 600, 400, paint);
        // The path is fixed, so each run overwrites the previous picture.
        File file = new File("target/start-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
