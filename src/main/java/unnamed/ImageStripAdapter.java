/*
 * Subclasses supply the count and the drawable for each position. This base builds the recycled
 * square ImageViews, answers items with the drawable id and answers ids with the position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows one drawable per position as a small square image, for the app's horizontal strips.
 */
public abstract class ImageStripAdapter extends BaseAdapter {
    public final Context context;

    protected ImageStripAdapter(Context context) {
        this.context = context;
    }

    /** The drawable shown at the position. */
    protected abstract int imageAt(int position);

    @Override
    public Object getItem(int position) {
        // The item is the drawable id, boxed as an Integer.
        return imageAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // This is 56 dp, so at density 2.0 it is 112 px per side.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        // Gallery layout params suit a Gallery parent such as HorizontalListView.
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        // Center-crop fills the square by cutting the longer side.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(imageAt(position));
        return view;
    }
}
