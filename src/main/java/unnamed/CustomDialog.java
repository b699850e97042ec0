/*
 * Its nested builder collects a content view and a cancelable flag, and create() turns them into a
 * dialog with no title bar. The builder does not show the dialog; the caller does.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** A dialog without a title that shows one view. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class CustomDialogBuilder {
        private final Context context;
        private View view;
        /**
         * Defaults to true, so the back key closes the dialog unless the caller turns it off.
         */
        private boolean cancelable = true;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // A window feature has to be requested before content is set, so this line must stay
            // ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Without setView the view is still null here.
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
