package unnamed;

/**
 * Told each time the colour wheel's picked colour changes.
 */
public interface ColorSelectedListener {

    void onColorSelected(int color);
}
