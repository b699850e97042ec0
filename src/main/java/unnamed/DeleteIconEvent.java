package unnamed;

import android.view.MotionEvent;

import com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers.StickerView;

/** Removes the selected sticker when the finger lifts off the icon. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onTouch(StickerView stickerView, MotionEvent event) {
        // Acts only on UP, so one press deletes once. The lift may happen anywhere, since the icon
        // keeps the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            stickerView.removeCurrentSticker();
        }
    }
}
