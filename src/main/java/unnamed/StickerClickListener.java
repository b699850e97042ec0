/*
 * Click handler that passes the click straight to the editor activity's showStickerDialog, keeping
 * no state beyond the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Opens the sticker dialog. */
public class StickerClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public StickerClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStickerDialog();
    }
}
