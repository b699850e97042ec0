/*
 * Switches the text dialog from its colour list to its font list. The font layout is made visible
 * and the colour layout is set to GONE, so it gives up its space and only the fonts show after
 * this click.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Shows the font list in place of the colours. */
public class FontStyleClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;
    private final LinearLayout colorLayout;
    private final LinearLayout fontLayout;

    public FontStyleClickListener(EchoImages_Activity activity, LinearLayout colorLayout, LinearLayout fontLayout) {
        this.activity = activity;
        this.colorLayout = colorLayout;
        this.fontLayout = fontLayout;
    }

    @Override
    public void onClick(View view) {
        fontLayout.setVisibility(View.VISIBLE);
        colorLayout.setVisibility(View.GONE);
    }
}
