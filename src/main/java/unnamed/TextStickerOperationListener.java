package unnamed;

import com.alberio.multiplephotoblender.activities.ActivityEditingimage;

/**
 * Puts a touched text sticker in edit mode as the activity's stickerView, taking the one before
 * out of edit mode.
 */
public class TextStickerOperationListener implements StickerView.OperationListener {

    private final ActivityEditingimage activity;
    private final TextStickerView sticker;

    public TextStickerOperationListener(ActivityEditingimage activity, TextStickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onTouched(StickerView touched) {
        if (activity.stickerView != null && activity.stickerView != sticker) {
            activity.stickerView.setInEdit(false);
        }
        activity.stickerView = sticker;
        sticker.setInEdit(true);
    }
}
