/*
 * Backs a grid with one item per font file name. Each item shows the same sample word in that
 * file's typeface, loaded from the profont assets folder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Fills the font grid with a sample word in each font of the profont assets folder. */
public class FontAdapter extends BaseAdapter {
    private static final String SAMPLE = "Abc";
    private final Context context;
    private final List<String> fontNames;

    public FontAdapter(Context context, List<String> fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getCount() {
        return fontNames.size();
    }

    @Override
    public Object getItem(int position) {
        return fontNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view, which is assumed to be a TextView made by this adapter.
        TextView sampleView = (TextView) convertView;
        // Gravity, colour, size and text are set only when a view is created, since recycled views
        // already have them.
        if (sampleView == null) {
            sampleView = new TextView(context);
            sampleView.setGravity(Gravity.CENTER);
            sampleView.setTextColor(Color.WHITE);
            sampleView.setTextSize(24);
            sampleView.setText(SAMPLE);
        }
        // Set every time because a recycled view may still carry another position's font. The
        // typeface is loaded from assets again on each call.
        sampleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "profont/" + fontNames.get(position)));
        return sampleView;
    }
}
