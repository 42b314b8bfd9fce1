package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's ef2 effect: a sepia tone, set as the view's colour filter.
 */
public final class EffectHelper {

    public static void applyEffect(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix tone = new ColorMatrix();
        tone.setScale(1.0F, 0.85F, 0.65F, 1.0F);
        matrix.postConcat(tone);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
