/*
 * Robolectric tests of the editor activity, each opening a fresh editor through Editors.open and
 * driving it with clicks, touch events or fed-back activity results. They check that the composite
 * bitmap fills every frame slot and that the frame, background, mirror and flip buttons change
 * what shows. They also check that a 900 by 300 gallery photo is accepted while a 100 by 300 one
 * is refused, and that pinch zoom stays between one and its maximum. Saves must be numbered, the
 * delayed save must share and finish, and an editor with no picture must close.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Dorrevex.ActionFxEchoMirrorMagic.Editors;
import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.AssetRepository;

@RunWith(RobolectricTestRunner.class)
public class EchoImagesActivityTest {
    /**
     * The twelve frame layouts in order; the tests walk them to count image slots and to check
     * which one is visible.
     */
    private static final int[] FRAMES = {R.id.First_Frame, R.id.Second_Frame, R.id.Third_Frame,
            R.id.Fourth_Frame, R.id.Five_Frame, R.id.Sixth_Frame, R.id.Seven_Frame, R.id.Eight_Frame,
            R.id.Nine_Frame, R.id.Ten_Frame, R.id.Leven_Frame, R.id.Twelve_Frame};

    /**
     * Reads the bitmap an ImageView shows; the cast fails unless its drawable is a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void everyFrameSlotShowsTheComposite() throws Exception {
        EchoImages_Activity editor = Editors.open();
        int slots = 0;
        for (int frame : FRAMES) {
            ViewGroup frameLayout = editor.findViewById(frame);
            // Both the child index and the running slot count step on each child, so slots ends as
            // the total of image children across all twelve frames.
            for (int i = 0; i < frameLayout.getChildCount(); i++, slots++) {
                assertEquals(editor.currentBitmap, shown((ImageView) frameLayout.getChildAt(i)));
            }
        }
        // These numbers pin the layout and the picture Editors.open loads: 76 image slots across
        // the frames, and a 160 by 70 composite that is red near its left-top corner.
        assertEquals(76, slots);
        assertEquals(160, editor.currentBitmap.getWidth());
        assertEquals(70, editor.currentBitmap.getHeight());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(10, 10));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.First_Frame).getVisibility());
    }

    @Test
    public void frameButtonShowsOnlyItsFrame() throws Exception {
        EchoImages_Activity editor = Editors.open();
        // Clicking the seventh frame button must leave Seven_Frame visible and every other frame
        // INVISIBLE, not GONE.
        editor.findViewById(R.id.frame7).performClick();
        for (int frame : FRAMES) {
            assertEquals(frame == R.id.Seven_Frame ? View.VISIBLE : View.INVISIBLE,
                    editor.findViewById(frame).getVisibility());
        }
    }

    @Test
    public void backgroundButtonShowsItsBackground() throws Exception {
        EchoImages_Activity editor = Editors.open();
        editor.findViewById(R.id.backgrond3).performClick();
        // The third background button must fill the background view with this exact colour, read
        // at its left-top pixel.
        assertEquals(Color.rgb(0xF4, 0x8F, 0xB1), shown(editor.backgroundView).getPixel(0, 0));
    }

    @Test
    public void galleryBackgroundMustBeLandscape() throws Exception {
        EchoImages_Activity editor = Editors.open();
        // The gallery entry is the first child of the first child of the background strip, so this
        // lookup depends on that nesting.
        View gallery = ((ViewGroup) editor.backgroundsScroll.getChildAt(0)).getChildAt(0);
        ShadowActivity shadow = shadowOf(editor);

        gallery.performClick();
        // Robolectric records the pick intent instead of launching it; receiveResult then feeds a
        // photo file back as if the user had chosen it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Editors.photo(900, 300))));
        Bitmap fitted = shown(editor.backgroundView);
        // The 900 by 300 photo must be scaled to at most the screen width and keep its shape.
        // Integer division makes the ratio check pass for any width-to-height ratio from 3.0 up to
        // just under 4.
        assertTrue(fitted.getWidth() <= editor.screenWidth);
        assertEquals(3, fitted.getWidth() / fitted.getHeight());

        gallery.performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Editors.photo(100, 300))));
        // A photo taller than it is wide is refused with a toast whose text begins with that fixed
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Incompatable Image"));
    }

    @Test
    public void mirrorAndBackgroundButtonsSwapTheStrips() throws Exception {
        EchoImages_Activity editor = Editors.open();
        editor.findViewById(R.id.mirror).performClick();
        assertEquals(View.VISIBLE, editor.framesScroll.getVisibility());
        assertEquals(View.INVISIBLE, editor.backgroundsScroll.getVisibility());
        editor.findViewById(R.id.backgrond_button).performClick();
        assertEquals(View.INVISIBLE, editor.framesScroll.getVisibility());
        assertEquals(View.VISIBLE, editor.backgroundsScroll.getVisibility());
    }

    @Test
    public void flipShowsTheMirroredComposite() throws Exception {
        EchoImages_Activity editor = Editors.open();
        // After the flip the composite is mirrored left to right within its 160 pixel width: the
        // red near the left now reads at x 150, and blue from the right side reads at x 10.
        editor.findViewById(R.id.flip).performClick();
        assertEquals(Color.BLUE, shown(editor.frame1Image1).getPixel(10, 10));
        assertEquals(Color.RED, shown(editor.frame1Image1).getPixel(150, 10));
    }

    @Test
    public void pinchZoomsBetweenOneAndItsMaximumAndCloseButtonShowsOnFirstStartOnly() throws Exception {
        EchoImages_Activity editor = Editors.open();
        View content = editor.findViewById(R.id.rootRelative);
        // Spreading from 180 to 300 pixels must scale the content above 1.1, equally on both axes;
        // pinching back from 300 to 180 must land on 1 within 0.001.
        pinch(editor.zoomPanLayout, 180, 300);
        assertTrue(content.getScaleX() > 1.1f);
        assertEquals(content.getScaleX(), content.getScaleY(), 0.001f);
        pinch(editor.zoomPanLayout, 300, 180);
        assertEquals(1f, content.getScaleX(), 0.001f);

        // The close button shows on the first start; once it is clicked, a newly opened editor
        // must start with it GONE, so the dismissal outlives the activity.
        assertEquals(View.VISIBLE, editor.closeZoomButton.getVisibility());
        editor.closeZoomButton.performClick();
        assertEquals(View.GONE, editor.closeZoomButton.getVisibility());
        assertEquals(View.GONE, Editors.open().closeZoomButton.getVisibility());
    }

    /** Two fingers on a line through (160, 150), moving from one span apart to another. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].y = 150;
        }
        // The first finger goes down alone at the left end of the starting span, before the second
        // pointer joins.
        view.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_DOWN, 160 - fromSpan / 2, 150));
        for (int step = 0; step <= 4; step++) {
            // Five steps move the span linearly. From 180 to 300 it goes 180, 210, 240, 270, 300,
            // with both fingers kept symmetric about x 160.
            float span = fromSpan + (toSpan - fromSpan) * step / 4;
            coords[0].x = 160 - span / 2;
            coords[1].x = 160 + span / 2;
            // Step 0 sends ACTION_POINTER_DOWN for pointer index 1, shifted into the index bits,
            // so the second finger arrives; every later step is a move.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : MotionEvent.ACTION_MOVE;
            // Mutating coords between calls gives each event the positions of its own step.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Lifting pointer index 1 first, then the last finger at its final x, ends the gesture so
        // the next pinch starts fresh.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_UP, coords[0].x, 150));
    }

    @Test
    public void saveWritesNumberedFilesAndOpensTheShareScreen() throws Exception {
        // Saves land in Echo_Magic on external storage, numbered from 1, so the two runs must
        // create Echo_Magic_1.jpeg and then Echo_Magic_2.jpeg.
        File folder = new File(Environment.getExternalStorageDirectory(), "Echo_Magic");
        for (int count = 1; count <= 2; count++) {
            EchoImages_Activity editor = Editors.open();
            editor.findViewById(R.id.save).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            // Advancing the main looper by three seconds runs the two-second delayed save, which
            // must write the file, start the share screen and finish the editor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            File saved = new File(folder, "Echo_Magic_" + count + ".jpeg");
            assertTrue(saved.isFile());
            assertTrue(editor.isFinishing());
            Intent share = shadowOf(editor).getNextStartedActivity();
            // The share intent is handed to a real ShareImage_Activity, whose image must be as
            // wide as the editor's captured root layout.
            ShareImage_Activity shareScreen = Robolectric.buildActivity(ShareImage_Activity.class, share).setup().get();
            Bitmap shownFile = shown(shareScreen.findViewById(R.id.share_image));
            assertEquals(editor.findViewById(R.id.rootRelative).getWidth(), shownFile.getWidth());
        }

        // A folder that cannot be written: the save fails, so nothing is shared and the editor stays.
        for (File saved : folder.listFiles()) {
            saved.delete();
        }
        folder.delete();
        // createNewFile puts a regular file where the folder was, so no directory can be made at
        // that path.
        folder.createNewFile();
        EchoImages_Activity editor = Editors.open();
        editor.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With no share intent and no finish, a failed save stops the flow after the dialog.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void editorWithoutAPictureCloses() {
        // Clearing both static bitmap holders leaves the editor nothing to show, so it must finish
        // during setup.
        AssetRepository.sharedBitmap = null;
        EchoImages_Activity.sourceBitmap = null;
        assertTrue(Robolectric.buildActivity(EchoImages_Activity.class).setup().get().isFinishing());
    }
}
