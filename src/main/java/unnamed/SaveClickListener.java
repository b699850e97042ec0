/*
 * On save, locks the sticker view and shows the ad dialog. Two seconds later, on the main thread,
 * it dismisses the dialog, shows the interstitial ad if one has loaded, and calls the activity's
 * save-and-share step.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Hides the sticker controls, shows the ad dialog, and after a short delay saves and shares. */
public class SaveClickListener implements View.OnClickListener {
    private static final long SAVE_DELAY_MILLIS = 2000;
    private final EchoImages_Activity activity;

    public SaveClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EchoImages_Activity.getStickerView(activity).setLocked(true);
        activity.showAdDialog();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.adDialog.dismiss();
                // The interstitial is shown only when it has already loaded; saving goes ahead
                // either way.
                if (activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
                activity.saveAndShare();
            }
        }, SAVE_DELAY_MILLIS);
    }
}
