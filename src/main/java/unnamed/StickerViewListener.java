/*
 * Callbacks for a sticker being added to or deleted from the sticker view; each writes the
 * sticker's string form to the error log under its own tag.
 */
package unnamed;

import android.util.Log;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Hears the editor's sticker view add and delete stickers. */
public class StickerViewListener {
    private final EchoImages_Activity activity;

    public StickerViewListener(EchoImages_Activity activity) {
        this.activity = activity;
    }

    public void onStickerAdded(StickerSource sticker) {
        // String.valueOf logs a null sticker as "null" instead of throwing.
        Log.e("#stickerAdded", String.valueOf(sticker));
    }

    public void onStickerDeleted(StickerSource sticker) {
        Log.e("#stickerDeleted", String.valueOf(sticker));
    }
}
