package unnamed;

import android.content.DialogInterface;

/**
 * The colour dialog's OK button: hands the wheel's picked colour to a ColorConfirmListener.
 */
public class ColorConfirmClickListener implements DialogInterface.OnClickListener {

    private final ColorDialogBuilder builder;
    private final ColorConfirmListener listener;

    public ColorConfirmClickListener(ColorDialogBuilder builder, ColorConfirmListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorConfirmed(builder.colorPicker.getSelectedColor());
    }
}
