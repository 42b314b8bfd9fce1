package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Colour picker helpers: the dot renderer of a wheel type and colours as hex text.
 */
public class ColorUtils {

    /** Draws round dots that grow from the centre outwards, like petals. */
    private static final ColorWheelView.Renderer FLOWER = new ColorWheelView.Renderer() {
        @Override
        public void drawDot(Canvas canvas, float x, float y, float size, float ring, int color, Paint paint) {
            paint.setColor(color);
            canvas.drawCircle(x, y, size * (0.5f + 0.5f * ring), paint);
        }
    };

    public static ColorWheelView.Renderer getRenderer(ColorWheelView.WheelType type) {
        return FLOWER;
    }

    /** "#AARRGGBB" with alpha, else "#RRGGBB", upper-case. */
    public static String getHexString(int color, boolean showAlpha) {
        return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
