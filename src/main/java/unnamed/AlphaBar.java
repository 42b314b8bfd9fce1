/*
 * Gives ColorBar its alpha behaviour: the handle shows the colour's alpha and a drag sets the
 * wheel's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * The colour picker's alpha slider: from the colour fully transparent to fully opaque.
 */
public class AlphaBar extends ColorBar {

    public AlphaBar(Context context) {
        super(context);
    }

    @Override
    float valueOf(int color) {
        // Alpha 128 puts the handle at 128/255, about halfway.
        return Color.alpha(color) / 255f;
    }

    @Override
    Shader shader(float x0, float x1) {
        // Both ends keep the colour's RGB; only the top byte changes.
        return new LinearGradient(x0, 0, x1, 0, color & 0xFFFFFF, color | 0xFF000000, Shader.TileMode.CLAMP);
    }

    @Override
    void apply(ColorWheelView wheel, float value) {
        wheel.setAlphaValue(value);
    }
}
