package unnamed;

import android.view.MotionEvent;

import com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers.StickerView;

/** Mirrors the selected sticker left-right when the finger lifts off the icon. */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onTouch(StickerView stickerView, MotionEvent event) {
        // Acts only on UP, so one press flips once instead of flipping on every MOVE.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            stickerView.flipCurrentSticker();
        }
    }
}
