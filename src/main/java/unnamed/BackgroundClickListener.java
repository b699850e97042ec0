/*
 * Switches the editor's lower strip to backgrounds, reading both strips straight from the
 * activity's fields.
 */
package unnamed;

import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Shows the strip of backgrounds in place of the frames. */
public class BackgroundClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public BackgroundClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backgroundsScroll.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the frames' space in the layout, so the strip does not shift.
        activity.framesScroll.setVisibility(View.INVISIBLE);
    }
}
