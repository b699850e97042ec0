/*
 * When a grid item is clicked, takes the bitmap at that position from the activity's sticker
 * adapter and wraps it in a BitmapDrawable with the app resources. It routes that through
 * setStickerSource, adds the result to the sticker view, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Puts the picked sticker on the sticker view and closes the sticker dialog. */
public class StickerPickListener implements AdapterView.OnItemClickListener {
    private final EchoImages_Activity activity;
    private final Dialog dialog;

    public StickerPickListener(EchoImages_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on getItem returning a Bitmap, as StickerAdapter's getItem does.
        Bitmap sticker = (Bitmap) EchoImages_Activity.getStickerAdapter(activity).getItem(position);
        EchoImages_Activity.getStickerView(activity).addSticker(EchoImages_Activity.setStickerSource(activity,
                new StickerSource(new BitmapDrawable(activity.getResources(), sticker))));
        dialog.dismiss();
    }
}
