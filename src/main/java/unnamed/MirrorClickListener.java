/*
 * Swaps the editor's bottom strips by showing the frame strip and making the background strip
 * INVISIBLE, which hides it but keeps its space in the layout, unlike GONE.
 */
package unnamed;

import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Shows the strip of frames in place of the backgrounds. */
public class MirrorClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public MirrorClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.framesScroll.setVisibility(View.VISIBLE);
        activity.backgroundsScroll.setVisibility(View.INVISIBLE);
    }
}
