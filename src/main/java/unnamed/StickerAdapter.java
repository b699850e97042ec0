/*
 * Adapter for the sticker grid, backed by the caller's bitmap list, which it holds by reference.
 * Count, items and views all read that list, and an item's id is its position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Fills the sticker grid with one picture per sticker; getItem returns the sticker's bitmap. */
public class StickerAdapter extends BaseAdapter {
    private static final int ITEM_SIZE_DP = 64;
    private final Context context;
    private final ArrayList<Bitmap> stickers;

    public StickerAdapter(Context context, ArrayList<Bitmap> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView stickerView = (ImageView) convertView;
        // A recycled view is reused and only its bitmap is swapped; a new view is sized once, when
        // it is created.
        if (stickerView == null) {
            // Converts 64 dp to pixels with the screen density, so at density 2.0 each cell is 128
            // by 128 pixels; the cast truncates, so density 1.5 gives 96.
            int size = (int) (ITEM_SIZE_DP * context.getResources().getDisplayMetrics().density);
            stickerView = new ImageView(context);
            stickerView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        stickerView.setImageBitmap(stickers.get(position));
        return stickerView;
    }
}
