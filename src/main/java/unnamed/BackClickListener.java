/*
 * Dismisses the text dialog it was built with and adds nothing to the picture.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Closes the text dialog. */
public class BackClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;
    private final Dialog dialog;

    public BackClickListener(EchoImages_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Unlike DoneClickListener, no text is drawn and no sticker is added.
        dialog.dismiss();
    }
}
