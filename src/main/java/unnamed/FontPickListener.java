/*
 * When a font row is clicked, loads that font from the app's assets under profont/ and stores it
 * in the activity's shared static fontTypeface. It then applies the same Typeface object to the
 * given text field at once.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

/** Makes the picked font of the profont assets folder the text font, on the field too. */
public class FontPickListener implements AdapterView.OnItemClickListener {
    private final EchoImages_Activity activity;
    private final EditText editText;

    public FontPickListener(EchoImages_Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the list from getFontNames, so the font grid must be filled
        // from that list in the same order.
        EchoImages_Activity.fontTypeface = Typeface.createFromAsset(activity.getAssets(),
                "profont/" + EchoImages_Activity.getFontNames(activity).get(position));
        editText.setTypeface(EchoImages_Activity.fontTypeface);
    }
}
