package unnamed;

/**
 * Told the picked colour when the colour dialog's OK button is pressed.
 */
public interface ColorConfirmListener {

    void onColorConfirmed(int color);
}
