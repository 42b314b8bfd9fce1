/*
 * Gives the background strip its count and thumbnails from one shared themes list, so strip
 * position i always shows the thumbResId of themes entry i.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The background strip: each background's thumbnail, in list order.
 */
public class ThemeAdapter extends ImageStripAdapter {
    public final ArrayList<ThemeItem> themes;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> themes) {
        super(context);
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    protected int imageAt(int position) {
        return themes.get(position).thumbResId;
    }
}
