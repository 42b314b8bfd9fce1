package unnamed;

import android.graphics.Color;
import android.view.View;

/**
 * A tap on a preview swatch (tagged with its Integer index) makes that initial colour the picked
 * one and that swatch the selected, highlighted one.
 */
public class PreviewClickListener implements View.OnClickListener {

    private final ColorWheelView wheel;

    public PreviewClickListener(ColorWheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        Integer color = wheel.initialColors[index];
        if (color == null) {
            return;
        }
        for (int i = 0; i < wheel.colorPreview.getChildCount(); i++) {
            wheel.colorPreview.getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : Color.TRANSPARENT);
        }
        wheel.colorSelection = index;
        wheel.setColor(color, true);
    }
}
