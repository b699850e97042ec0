/*
 * Hides the activity's close-zoom button when clicked.
 */
package unnamed;

import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Hides the close-zoom button. */
public class CloseZoomClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public CloseZoomClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GONE also frees the button's space in the layout.
        activity.closeZoomButton.setVisibility(View.GONE);
    }
}
