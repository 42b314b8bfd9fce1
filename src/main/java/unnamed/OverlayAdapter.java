/*
 * Shows each OverlayItem's thumbnail through ImageStripAdapter, one per entry of the list it was
 * given, which it keeps rather than copies.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The overlay strip: each overlay's thumbnail, in list order.
 */
public class OverlayAdapter extends ImageStripAdapter {
    public final ArrayList<OverlayItem> overlays;

    public OverlayAdapter(Context context, ArrayList<OverlayItem> overlays) {
        super(context);
        this.overlays = overlays;
    }

    @Override
    public int getCount() {
        return overlays.size();
    }

    @Override
    protected int imageAt(int position) {
        // Only the thumbnail is shown in the strip.
        return overlays.get(position).thumbResId;
    }
}
