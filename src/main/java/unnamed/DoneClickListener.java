/*
 * Renders the typed text, in the activity's static colour and typeface, into a bitmap that fits it
 * exactly. It wraps that bitmap as a sticker and adds it to the sticker view, where it is centred
 * and selected. Then it hides the keyboard and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/**
 * Draws the typed text in the picked colour and font onto a bitmap sized to the text, and puts it
 * on the sticker view. Empty text keeps the dialog open.
 */
public class DoneClickListener implements View.OnClickListener {
    private static final float TEXT_SIZE_DP = 40;
    private final EchoImages_Activity activity;
    private final EditText editText;
    private final Dialog dialog;

    public DoneClickListener(EchoImages_Activity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = editText.getText().toString();
        // Only a truly empty string is refused; text of spaces alone still becomes a sticker.
        if (text.isEmpty()) {
            Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(EchoImages_Activity.textColor);
        paint.setTypeface(EchoImages_Activity.fontTypeface);
        // 40 dp, so 120 px at density 3.0.
        paint.setTextSize(TEXT_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Width is the text's advance rounded up, and height is descent minus ascent. Ascent is
        // negative, so ascent -95 and descent 25 give 120 px.
        Bitmap textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
        // The baseline sits at -ascent (95 in that example), so the tallest glyphs reach row 0 and
        // descenders end at the bottom row.
        new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
        EchoImages_Activity.getStickerView(activity).addSticker(EchoImages_Activity.setStickerSource(activity,
                new StickerSource(new BitmapDrawable(activity.getResources(), textBitmap))));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hidden before dismiss, while the field's window token is still valid.
        keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dialog.dismiss();
    }
}
