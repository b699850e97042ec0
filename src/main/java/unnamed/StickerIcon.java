package unnamed;

import android.graphics.Bitmap;

/**
 * An icon drawn on a corner of the selected sticker. Positions: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    public final Bitmap bitmap;
    public final int position;
    /**
     * Stays null until setIconEvent is called. The position is one of the four corner numbers
     * above.
     */
    public StickerIconEvent iconEvent;

    public StickerIcon(Bitmap bitmap, int position) {
        this.bitmap = bitmap;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
