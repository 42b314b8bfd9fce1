package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds the alert dialog builder the colour picker dialog is made with.
 */
public class CompatAlertDialog {

    /**
     * The platform AlertDialog builder, with build() giving the dialog.
     */
    public static class DialogBuilder extends AlertDialog.Builder {

        public DialogBuilder(Context context) {
            super(context);
        }

        public AlertDialog build() {
            return create();
        }
    }
}
