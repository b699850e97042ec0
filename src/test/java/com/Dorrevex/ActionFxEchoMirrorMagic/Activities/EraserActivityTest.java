/*
 * Tests the round trip from the editor to the eraser screen and back. The eraser button must start
 * Eraser_Activity for a result, and a swipe across the middle of its picture erases a band. Done
 * returns the picture as encoded bytes, which the editor puts back on its first frame at the
 * composite's size.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Editors;
import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {

    @Test
    public void erasedPictureComesBackToTheFrames() throws Exception {
        EchoImages_Activity editor = Editors.open();
        editor.findViewById(R.id.eraser).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // The eraser must be started with the editor's editRequestCode, which the result is later
        // delivered against.
        assertEquals(EchoImages_Activity.editRequestCode, open.requestCode);

        Eraser_Activity eraser = Robolectric.buildActivity(Eraser_Activity.class, open.intent).setup().get();
        View picture = eraser.findViewById(R.id.eraser_image);
        float middle = picture.getHeight() / 2f;
        // A down at the left edge, two moves and an up at the right edge, all at half height, drag
        // one stroke across the whole width.
        picture.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_DOWN, 0, middle));
        picture.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_MOVE, picture.getWidth() / 2f, middle));
        picture.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_MOVE, picture.getWidth(), middle));
        picture.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_UP, picture.getWidth(), middle));
        eraser.findViewById(R.id.eraser_done).performClick();

        ShadowActivity shadowEraser = shadowOf(eraser);
        // Result code 2, not RESULT_OK, carries the erased picture under the extra "bytebmp".
        assertEquals(2, shadowEraser.getResultCode());
        Intent result = shadowEraser.getResultIntent();
        byte[] bytes = result.getByteArrayExtra("bytebmp");
        Bitmap erased = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Alpha 0 on the middle row shows the stroke erased there, while a pixel near the top
        // keeps the fixture's red.
        assertEquals(0, Color.alpha(erased.getPixel(100, 50)));
        assertEquals(Color.RED, erased.getPixel(20, 5));

        // Feeding the eraser's own result back to the editor must replace the first frame image
        // with the erased picture.
        shadowOf(editor).receiveResult(open.intent, 2, result);
        Bitmap shown = ((BitmapDrawable) editor.frame1Image1.getDrawable()).getBitmap();
        assertEquals(160, shown.getWidth());
        assertEquals(70, shown.getHeight());
        // Transparency must survive the rescale to 160 by 70: the erased band stays see-through
        // and a kept pixel stays red.
        assertEquals(0, Color.alpha(shown.getPixel(90, 45)));
        assertEquals(Color.RED, shown.getPixel(18, 4));
    }
}
