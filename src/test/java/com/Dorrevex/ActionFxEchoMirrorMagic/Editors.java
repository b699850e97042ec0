/*
 * Builds fixtures for editor tests: a bitmap split into two colours, a PNG file of it, an editor
 * activity started through Robolectric and single-pointer touch events. open() stores a 200 by 100
 * picture in AssetRepository.sharedBitmap before it builds the activity, so the bitmap is in place
 * when the activity's lifecycle runs.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

import org.robolectric.Robolectric;

import unnamed.AssetRepository;

import java.io.File;
import java.io.FileOutputStream;

/** Opens the editor as the launcher does, on a picture whose left half is red and right half blue. */
public final class Editors {

    public static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red rectangle ends at width / 2f; for width 200 red covers x 0 to 100 and the blue
        // fill shows from 100 to 200.
        canvas.drawRect(0, 0, width / 2f, height, red);
        return picture;
    }

    public static File photo(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            picture(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static EchoImages_Activity open() throws Exception {
        AssetRepository.sharedBitmap = picture(200, 100);
        return Robolectric.buildActivity(EchoImages_Activity.class).setup().get();
    }

    public static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state 0 means no modifier keys
        // are held.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
