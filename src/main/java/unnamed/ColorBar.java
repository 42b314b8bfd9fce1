package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Common base of the colour picker's sliders: a horizontal gradient bar with a round handle.
 * Touching or dragging moves the handle and hands the new value (0 to 1) to the linked wheel.
 */
abstract class ColorBar extends View {

    /** The wheel the bar changes; set by the wheel when linked. */
    ColorWheelView wheel;
    int color = -1;
    private float value = 1f;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorBar(Context context) {
        super(context);
    }

    /** The bar's value for a colour. */
    abstract float valueOf(int color);

    /** The bar's gradient from x0 to x1 for the current colour. */
    abstract Shader shader(float x0, float x1);

    /** Puts the value into the wheel's colour. */
    abstract void apply(ColorWheelView wheel, float value);

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2, x1 = getWidth() - r;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader(r, x1));
        canvas.drawRect(r, h / 4, x1, h * 3 / 4, paint);
        paint.setShader(null);
        float x = r + value * (x1 - r);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, r, r * 0.7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF444444);
        canvas.drawCircle(x, r, r * 0.7f, paint);
        if (showBorder) {
            canvas.drawRect(r, h / 4, x1, h * 3 / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        value = Math.max(0f, Math.min(1f, (event.getX() - r) / (getWidth() - 2 * r)));
        invalidate();
        if (wheel != null) {
            apply(wheel, value);
        }
        return true;
    }
}
