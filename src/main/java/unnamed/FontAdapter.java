/*
 * Feeds a spinner one row per typeface in the list it was given. Each row is a padded TextView
 * showing the same word, and the drop-down uses the same rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The font spinner's adapter: each row shows the given word in that row's typeface. */
public class FontAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list is stored as given, not copied; getCount and getView read it directly.
     */
    private final ArrayList<Typeface> fonts;
    private final String word;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String word) {
        this.context = context;
        this.fonts = fonts;
        this.word = word;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; anything else is replaced by a new
        // one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This is 8 dp in pixels, so at density 2.0 it comes to 16.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(word);
        // Position indexes the list directly, so the font order is the spinner's order.
        row.setTypeface(fonts.get(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
