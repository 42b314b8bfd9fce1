/*
 * Gives ColorBar its lightness behaviour: the handle sits at the colour's HSV value and a drag
 * sets the wheel's lightness.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * The colour picker's lightness slider: from black to the colour at full lightness (HSV value).
 */
public class LightnessBar extends ColorBar {

    public LightnessBar(Context context) {
        super(context);
    }

    @Override
    float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A mid grey of 0xFF808080 gives 128/255, about 0.5.
        return hsv[2];
    }

    @Override
    Shader shader(float x0, float x1) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Forcing full value keeps the bar's far end bright even when the picked colour is dark.
        hsv[2] = 1f;
        return new LinearGradient(x0, 0, x1, 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
    }

    @Override
    void apply(ColorWheelView wheel, float value) {
        wheel.setLightness(value);
    }
}
