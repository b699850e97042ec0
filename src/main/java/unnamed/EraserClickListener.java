/*
 * Opens the eraser screen for a result under the activity's shared request code. The eraser
 * replies with result code 2 and PNG bytes under "bytebmp".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;
import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.Eraser_Activity;

/** Opens the eraser on the picture; its result comes back under editRequestCode. */
public class EraserClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public EraserClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Started from the activity, not the view's context, so the reply reaches the editor's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, Eraser_Activity.class), EchoImages_Activity.editRequestCode);
    }
}
