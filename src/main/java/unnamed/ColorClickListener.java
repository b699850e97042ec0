/*
 * Swaps the text dialog's option panel from fonts to colours, using the two layouts given to it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Shows the colour list in place of the fonts. */
public class ColorClickListener implements View.OnClickListener {
    private final EchoImages_Activity activity;
    private final LinearLayout colorLayout;
    private final LinearLayout fontLayout;

    public ColorClickListener(EchoImages_Activity activity, LinearLayout colorLayout, LinearLayout fontLayout) {
        this.activity = activity;
        this.colorLayout = colorLayout;
        this.fontLayout = fontLayout;
    }

    @Override
    public void onClick(View view) {
        colorLayout.setVisibility(View.VISIBLE);
        // GONE removes the font panel from the layout entirely, so the colour panel can take its
        // place.
        fontLayout.setVisibility(View.GONE);
    }
}
