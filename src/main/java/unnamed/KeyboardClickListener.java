/*
 * Clears both the font and colour lists away with GONE, then asks the input method service for the
 * soft keyboard, so the text field gets the room the lists held.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Hides the font and colour lists and shows the keyboard. */
public class KeyboardClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;
    private final LinearLayout fontLayout;
    private final LinearLayout colorLayout;

    public KeyboardClickListener(EchoImages_Activity activity, LinearLayout fontLayout, LinearLayout colorLayout) {
        this.activity = activity;
        this.fontLayout = fontLayout;
        this.colorLayout = colorLayout;
    }

    @Override
    public void onClick(View view) {
        fontLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard between shown and hidden, so a click while it is
        // already showing can close it rather than open it.
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
