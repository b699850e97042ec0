package unnamed;

import android.view.MotionEvent;

import com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers.StickerView;

/** What a touch on one of the selected sticker's corner icons does. */
public interface StickerIconEvent {
    /**
     * Gets every touch on the icon, so implementations pick the actions they need.
     */
    void onTouch(StickerView stickerView, MotionEvent event);
}
