/*
 * Stores the tapped colour in the activity's static text colour, which DoneClickListener later
 * paints with, and previews it on the text field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.Dorrevex.ActionFxEchoMirrorMagic.Activities.EchoImages_Activity;

import java.util.ArrayList;

/** Makes the picked colour the text colour, on the field too. */
public class FontColorPickListener implements AdapterView.OnItemClickListener {
    private final EchoImages_Activity activity;
    private final ArrayList<Integer> colors;
    private final EditText editText;

    public FontColorPickListener(EchoImages_Activity activity, ArrayList<Integer> colors, EditText editText) {
        this.activity = activity;
        this.colors = colors;
        this.editText = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes colors, so the list must be in the same order as the grid's items.
        EchoImages_Activity.textColor = colors.get(position);
        editText.setTextColor(EchoImages_Activity.textColor);
    }
}
