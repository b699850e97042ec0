package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Swaps the composite and its mirror, and shows the other one in the frames. */
public class FlipClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;

    public FlipClickListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A swap, so a second press gives back the first picture.
        Bitmap shown = activity.currentBitmap;
        activity.currentBitmap = activity.mirroredBitmap;
        activity.mirroredBitmap = shown;
        // Called after the swap, so the frames show the new current bitmap.
        activity.setFrameImages();
    }
}
