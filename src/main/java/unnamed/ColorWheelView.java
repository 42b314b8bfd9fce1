/*
 * Keeps the picked colour as HSV plus alpha and draws a wheel of precomputed dots around it.
 * Touches, setColor and the lightness and alpha bars all change that state and then go through
 * onColorChanged. It pushes the colour to the linked bars, the hex edit, the selected preview
 * swatch and, when asked, the listeners. setRenderer has to be called before the first draw, since
 * onDraw uses the renderer directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.alberio.multiplephotoblender.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The colour picker's wheel: rings of coloured dots, hue by angle and saturation by ring, drawn
 * at the current lightness. A touch picks the nearest dot. The picked colour (with the lightness
 * and alpha bars' values) goes to the listeners, the bars, the colour edit and the selected
 * preview swatch.
 */
public class ColorWheelView extends View {

    public enum WheelType { FLOWER }

    /** Draws one dot of the wheel; ring runs from 0 (centre) to 1 (outer ring). */
    public interface Renderer {
        void drawDot(Canvas canvas, float x, float y, float size, float ring, int color, Paint paint);
    }

    /**
     * These are called in list order on every change made with listeners enabled, including each
     * touch event.
     */
    public List<ColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    /**
     * onColorChanged overwrites the entry at colorSelection. Once colorPreview is set, this array
     * needs at least as many entries as the preview has children.
     */
    public Integer[] initialColors;
    /** Index of the preview swatch (and initial colour) the picked colour goes to. */
    public int colorSelection;
    public LinearLayout colorPreview;

    private Renderer renderer;
    private int density;
    /** Per dot: x, y (in wheel radii from the centre), hue, saturation. */
    private float[] dots;
    /**
     * Starts as hue 0, saturation 0 and value 1, which is white; hsv[2] is the lightness the whole
     * wheel is drawn at.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private boolean showBorder;
    private Integer editTextColor;
    private LightnessBar lightnessSlider;
    private AlphaBar alphaSlider;
    private EditText colorEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(Context context) {
        super(context);
        // Builds the dot table at once, so drawing and touches always have dots to work on.
        setDensity(10);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** Sets the number of rings: ring i holds 6 * i dots (one at the centre). */
    public void setDensity(int density) {
        this.density = density;
        List<float[]> list = new ArrayList<>();
        for (int i = 0; i < density; i++) {
            // Rings are spaced evenly from 0 to 1 wheel radius; with density 1 the only ring is
            // the centre, which avoids dividing by zero.
            float ring = density > 1 ? i / (float) (density - 1) : 0f;
            // With density 10 this gives 1 + 6 × (1 + … + 9) = 271 dots.
            int count = Math.max(1, 6 * i);
            for (int k = 0; k < count; k++) {
                double angle = 2 * Math.PI * k / count;
                // The dot's angle in degrees doubles as its hue, and its ring as its saturation.
                list.add(new float[] {(float) (ring * Math.cos(angle)), (float) (ring * Math.sin(angle)),
                        (float) Math.toDegrees(angle), ring});
            }
        }
        dots = new float[list.size() * 4];
        for (int i = 0; i < list.size(); i++) {
            System.arraycopy(list.get(i), 0, dots, i * 4, 4);
        }
        invalidate();
    }

    public void setColorEditTextColor(int color) {
        editTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    /**
     * With callListeners false, the bars, edit and swatch still update, but the listeners are not
     * told.
     */
    public void setColor(int color, boolean callListeners) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        onColorChanged(callListeners);
    }

    /** The picked colour. */
    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessBar lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        lightnessSlider.wheel = this;
    }

    public void setAlphaSlider(AlphaBar alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.wheel = this;
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
        // A text colour set before the edit was attached is applied here, so the two setters work
        // in either order.
        if (editTextColor != null) {
            colorEdit.setTextColor(editTextColor);
        }
    }

    void setLightness(float lightness) {
        hsv[2] = lightness;
        onColorChanged(true);
    }

    void setAlphaValue(float value) {
        // For example, 0.5 becomes round(127.5) = 128.
        alpha = Math.round(value * 255);
        onColorChanged(true);
    }

    private void onColorChanged(boolean callListeners) {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            // Alpha digits are shown only when an alpha slider is linked.
            colorEdit.setText(ColorUtils.getHexString(color, alphaSlider != null));
        }
        // The picked colour replaces the selected swatch's initial colour, so PreviewClickListener
        // later restores this colour.
        if (colorPreview != null && colorSelection < colorPreview.getChildCount()) {
            initialColors[colorSelection] = color;
            ImageView image = colorPreview.getChildAt(colorSelection).findViewById(R.id.image_preview);
            image.setImageDrawable(new ColorDrawable(color));
        }
        if (callListeners) {
            for (ColorSelectedListener listener : colorSelectedListeners) {
                listener.onColorSelected(color);
            }
        }
        invalidate();
    }

    /** Radius of the outer ring's centres; the dots' spacing is half of getWidth / density. */
    private float wheelRadius() {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        // For a 400 × 600 view with density 10, half is 200 and the radius is 180, which leaves
        // room for the outer dots.
        return half - half / density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is requested equal to the width, so the wheel is square unless the parent
        // forces another height.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = wheelRadius();
        // In the same 400-wide example, 200 / 10 × 0.9 = 18 px.
        float size = Math.min(cx, cy) / density * 0.9f;
        float[] dotHsv = new float[3];
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dots.length; i += 4) {
            dotHsv[0] = dots[i + 2];
            dotHsv[1] = dots[i + 3];
            dotHsv[2] = hsv[2];
            renderer.drawDot(canvas, cx + dots[i] * radius, cy + dots[i + 1] * radius, size, dots[i + 3],
                    Color.HSVToColor(dotHsv), paint);
        }
        double angle = Math.toRadians(hsv[0]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        // The selection ring contrasts with the dots: black on light ones, white at lightness 0.5
        // or below.
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (hsv[1] * radius * Math.cos(angle)),
                cy + (float) (hsv[1] * radius * Math.sin(angle)), size, paint);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, Math.min(cx, cy) - 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = wheelRadius();
        // The touch is scaled into wheel radii, the units of the dot table.
        float x = (event.getX() - getWidth() / 2f) / radius, y = (event.getY() - getHeight() / 2f) / radius;
        int nearest = 0;
        float best = Float.MAX_VALUE;
        // Every event, whether down, move or up, picks the dot at the least squared distance. A
        // touch outside the wheel therefore still picks an outer-ring dot, and on ties the first
        // dot wins.
        for (int i = 0; i < dots.length; i += 4) {
            float dx = dots[i] - x, dy = dots[i + 1] - y, d = dx * dx + dy * dy;
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        hsv[0] = dots[nearest + 2];
        hsv[1] = dots[nearest + 3];
        onColorChanged(true);
        return true;
    }
}
