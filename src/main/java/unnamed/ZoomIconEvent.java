package unnamed;

import android.view.MotionEvent;

import com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers.StickerView;

/** Scales the selected sticker as the finger moves from its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onTouch(StickerView stickerView, MotionEvent event) {
        // Only moves scale. The down and up that start and end the drag do nothing here.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            stickerView.zoomCurrentSticker(event);
        }
    }
}
