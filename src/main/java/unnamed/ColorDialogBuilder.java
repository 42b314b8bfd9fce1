package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Holds the parts of the colour picker dialog: the wheel in a vertical container set as the
 * alert builder's view, the switches for the optional parts (sliders, border, colour edit,
 * preview) and the initial colours the preview swatches show.
 */
public class ColorDialogBuilder {

    public int previewCount = 5;
    public Integer[] initialColors = new Integer[previewCount];
    public ColorWheelView colorPicker;
    public LinearLayout pickerContainer;
    public AlertDialog.Builder alertBuilder;
    public boolean lightnessSliderEnabled = true;
    public boolean alphaSliderEnabled = true;
    public boolean borderEnabled = true;
    public boolean previewEnabled = true;
    public boolean colorEditEnabled = false;
    public LightnessBar lightnessSlider;
    public AlphaBar alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;

    public ColorDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPicker = new ColorWheelView(context);
        pickerContainer.addView(colorPicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        alertBuilder.setView(pickerContainer);
    }

    /** Index of the last non-null colour, or null if all are null. */
    public Integer getStartIndex(Integer[] colors) {
        for (int i = colors.length - 1; i >= 0; i--) {
            if (colors[i] != null) {
                return i;
            }
        }
        return null;
    }

    /** The colour at the start index, or white if there is none. */
    public int getStartColor(Integer[] colors) {
        Integer index = getStartIndex(colors);
        return index == null ? Color.WHITE : colors[index];
    }

    /** The dimen's size in pixels. */
    public static int getDimension(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
