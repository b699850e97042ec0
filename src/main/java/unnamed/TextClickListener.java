/*
 * Click handler for the text button that calls the activity's static invokeShowTextDialog with the
 * activity it was built with, which opens the text dialog.
 */
package unnamed;

import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Opens the text dialog. */
public class TextClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public TextClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EchoImages_Activity.invokeShowTextDialog(activity);
    }
}
