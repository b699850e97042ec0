/*
 * Loads the emoji category through the activity's static helpers, then gives the grid a new
 * adapter built over the activity's sticker list.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Shows the emoji stickers in the sticker dialog's grid. */
public class Category1ClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;
    private final GridView stickerGrid;

    public Category1ClickListener(EchoImages_Activity activity, GridView stickerGrid) {
        this.activity = activity;
        this.stickerGrid = stickerGrid;
    }

    @Override
    public void onClick(View view) {
        // Runs before getStickers, so the adapter is built from the list as it stands after
        // loading.
        EchoImages_Activity.invokeLoadEmoji(activity);
        // The grid gets whatever setStickerAdapter returns, a new adapter on each click.
        stickerGrid.setAdapter(EchoImages_Activity.setStickerAdapter(activity,
                new StickerAdapter(activity, EchoImages_Activity.getStickers(activity))));
    }
}
