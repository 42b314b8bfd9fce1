package unnamed;

import android.content.Context;

import com.alberio.multiplephotoblender.activities.ActivityEditingimage;

/**
 * The editor's gradient strip: its gradientDrawables, in the order its clicks index.
 */
public class GradientAdapter extends ImageStripAdapter {
    public final Integer[] gradients;

    public GradientAdapter(Context context) {
        super(context);
        gradients = ((ActivityEditingimage) context).gradientDrawables;
    }

    @Override
    public int getCount() {
        return gradients.length;
    }

    @Override
    protected int imageAt(int position) {
        return gradients[position];
    }
}
