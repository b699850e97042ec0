/*
 * Tests of the editor's sticker view through its public touch input. Each category in the sticker
 * dialog fills the grid from its own folder. A picked emoji is drawn, flipped by its right-top
 * icon and deleted by its left-top icon. A dragged sticker's centre is held inside the view, and
 * its right-bottom icon zooms it about the centre.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.GridView;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;
import com.Dorrevex.ActionFxEchoMirrorMagic.Editors;
import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.StickerSource;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    /**
     * The first emoji must show this colour at the view's middle.
     */
    private static final int YELLOW = Color.rgb(0xFF, 0xD6, 0x00);

    private static int middlePixel(EchoImages_Activity editor) {
        StickerView view = EchoImages_Activity.getStickerView(editor);
        // Samples the centre of a capture of the whole sticker view, where a freshly added sticker
        // sits.
        return editor.captureView(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Drags a finger on the sticker view from (x, y) by (dx, dy). */
    private static void drag(EchoImages_Activity editor, float x, float y, float dx, float dy) {
        StickerView view = EchoImages_Activity.getStickerView(editor);
        view.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_MOVE, x + dx, y + dy));
        view.dispatchTouchEvent(Editors.touch(MotionEvent.ACTION_UP, x + dx, y + dy));
    }

    /** Taps the selected sticker's icon at a corner: 0 left-top, 1 right-top, 3 right-bottom. */
    private static void tapIcon(EchoImages_Activity editor, int position) {
        float[] corners = EchoImages_Activity.getStickerSource(editor).getCorners();
        // getCorners holds x, y pairs, so corner n is at indices 2n and 2n+1; a drag of zero
        // length acts as a tap.
        drag(editor, corners[position * 2], corners[position * 2 + 1], 0, 0);
    }

    private static Dialog pickFirstEmoji(EchoImages_Activity editor) {
        editor.findViewById(R.id.sticker_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridStickerList);
        grid.performItemClick(null, 0, 0);
        return dialog;
    }

    @Test
    public void eachCategoryShowsItsOwnFolder() throws Exception {
        EchoImages_Activity editor = Editors.open();
        editor.findViewById(R.id.sticker_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridStickerList);
        // The grid opens on three stickers; each category button must then reload it with its own
        // count, ending on c1's three again.
        assertEquals(3, grid.getAdapter().getCount());
        int[] categories = {R.id.c2, R.id.c3, R.id.c4, R.id.c1};
        int[] counts = {2, 4, 5, 3};
        for (int i = 0; i < categories.length; i++) {
            dialog.findViewById(categories[i]).performClick();
            assertEquals(counts[i], grid.getAdapter().getCount());
        }
    }

    @Test
    public void pickedStickerCanBeFlippedAndDeleted() throws Exception {
        EchoImages_Activity editor = Editors.open();
        assertFalse(pickFirstEmoji(editor).isShowing());
        assertEquals(YELLOW, middlePixel(editor));

        StickerSource sticker = EchoImages_Activity.getStickerSource(editor);
        float[] before = sticker.getCorners();
        // The flip mirrors horizontally: the old right-top x becomes the new left-top x and the
        // reverse, while the middle stays yellow.
        tapIcon(editor, 1);
        float[] after = sticker.getCorners();
        assertEquals(before[2], after[0], 0.01f);
        assertEquals(before[0], after[2], 0.01f);
        assertEquals(YELLOW, middlePixel(editor));

        tapIcon(editor, 0);
        // The left-top icon deletes the sticker, so the middle no longer shows yellow.
        assertNotEquals(YELLOW, middlePixel(editor));
    }

    @Test
    public void stickerIsDraggedWithItsCentreInsideAndZoomedByItsIcon() throws Exception {
        EchoImages_Activity editor = Editors.open();
        pickFirstEmoji(editor);
        StickerSource sticker = EchoImages_Activity.getStickerSource(editor);
        float[] center = sticker.getCenter();
        // A drag of -1000 in x would push the centre far past the left edge; it must stop with the
        // centre at x 0, while the 30 pixel move up is kept in full.
        drag(editor, center[0], center[1], -1000, -30);
        assertEquals(0, sticker.getCenter()[0], 0.01f);
        assertEquals(center[1] - 30, sticker.getCenter()[1], 0.01f);

        float[] corners = sticker.getCorners();
        center = sticker.getCenter();
        // Dragging the right-bottom icon outward by its own offset from the centre puts it twice
        // as far from the centre, so the width must double. For example, with the corner 40 pixels
        // right of the centre, it ends 80 pixels right while the centre stays put.
        drag(editor, corners[6], corners[7], corners[6] - center[0], corners[7] - center[1]);
        float[] zoomed = sticker.getCorners();
        assertEquals(2 * (corners[6] - corners[0]), zoomed[6] - zoomed[0], 0.01f);
        assertEquals(center[0], sticker.getCenter()[0], 0.01f);
    }
}
