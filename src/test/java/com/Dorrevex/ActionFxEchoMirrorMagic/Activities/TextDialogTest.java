/*
 * Tests of the text dialog opened from the editor's text button. A picked colour tints the field
 * and the finished text becomes a sticker in that colour. Empty text is refused with a toast. The
 * colour, font and keyboard tabs switch which list shows, and a picked font becomes the shared
 * typeface on the field.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.Dorrevex.ActionFxEchoMirrorMagic.Editors;
import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AssetRepository;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    private static Dialog openTextDialog(EchoImages_Activity editor) {
        editor.findViewById(R.id.text_button).performClick();
        // The dialog is taken as the latest one Robolectric saw open, so this must run right after
        // the click.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void typedTextBecomesAStickerInThePickedColour() throws Exception {
        EchoImages_Activity editor = Editors.open();
        Dialog dialog = openTextDialog(editor);
        GridView colours = dialog.findViewById(R.id.gvcolorlist);
        // indexOf finds red's position in loadColors, and the click relies on the grid following
        // that same order.
        colours.performItemClick(null, AssetRepository.loadColors().indexOf(Color.RED), 0);
        EditText text = dialog.findViewById(R.id.edittext);
        assertEquals(Color.RED, text.getCurrentTextColor());
        text.setText("Hi");
        dialog.findViewById(R.id.iv_done).performClick();

        assertFalse(dialog.isShowing());
        // The new sticker's drawable is a bitmap of the rendered text.
        Bitmap drawn = ((BitmapDrawable) EchoImages_Activity.getStickerSource(editor).drawable).getBitmap();
        boolean red = false;
        // Every pixel must be either fully transparent or carry some red, and at least one must be
        // pure red, so the text was drawn in the picked colour on a clear background.
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                red |= drawn.getPixel(x, y) == Color.RED;
                assertTrue(Color.alpha(drawn.getPixel(x, y)) == 0 || Color.red(drawn.getPixel(x, y)) > 0);
            }
        }
        assertTrue(red);
    }

    @Test
    public void emptyTextKeepsTheDialogOpen() throws Exception {
        EchoImages_Activity editor = Editors.open();
        Dialog dialog = openTextDialog(editor);
        dialog.findViewById(R.id.iv_done).performClick();
        assertTrue(dialog.isShowing());
        // Done on empty text must create no sticker source and keep the dialog open, with a toast
        // as the only feedback.
        assertNull(EchoImages_Activity.getStickerSource(editor));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tabsSwitchTheListsAndAPickedFontIsUsed() throws Exception {
        Dialog dialog = openTextDialog(Editors.open());
        View fonts = dialog.findViewById(R.id.lyfontlist);
        View colours = dialog.findViewById(R.id.lycolorlist);
        // Colour shows colours and hides fonts, font style does the reverse, and keyboard hides
        // both, each hidden list set to GONE.
        dialog.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, colours.getVisibility());
        assertEquals(View.GONE, fonts.getVisibility());
        dialog.findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.GONE, colours.getVisibility());
        assertEquals(View.VISIBLE, fonts.getVisibility());
        dialog.findViewById(R.id.iv_keyboard).performClick();
        assertEquals(View.GONE, colours.getVisibility());
        assertEquals(View.GONE, fonts.getVisibility());

        // Picking the first font must replace the shared static typeface with a different object
        // and set that same object on the field.
        Typeface opened = EchoImages_Activity.fontTypeface;
        ((GridView) dialog.findViewById(R.id.gvfontlist)).performItemClick(null, 0, 0);
        assertNotSame(opened, EchoImages_Activity.fontTypeface);
        assertSame(EchoImages_Activity.fontTypeface, ((EditText) dialog.findViewById(R.id.edittext)).getTypeface());
    }
}
