/*
 * Feeds a RecyclerView of stickers. Each cell is an ImageView built in code, and binding gives it
 * the item's drawable and a click that passes that drawable id to the listener. The adapter keeps
 * the caller's list itself, so the list and the adapter must change together.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows each sticker of the list as a small image; a tap passes its resId to the listener. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    private final ArrayList<StickerItem> items;
    private final OnStickerSelectedListener listener;

    public StickerAdapter(ArrayList<StickerItem> items, OnStickerSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp converted to pixels: at density 2.0 each cell is 128 px square, rounded to the
        // nearest pixel.
        int side = Math.round(64 * parent.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final int resId = items.get(position).resId;
        holder.image.setImageResource(resId);
        // The lambda captures this bind's resId. A recycled holder therefore gets a new listener,
        // and a tap reports the sticker it shows now.
        holder.image.setOnClickListener(v -> listener.onStickerSelected(resId));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
