package unnamed;

import com.alberio.multiplephotoblender.activities.ActivityEditingimage;

/**
 * Puts a touched text sticker in edit mode as the activity's activeTextSticker, taking the one
 * before out of edit mode.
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
        if (activity.activeTextSticker != null && activity.activeTextSticker != sticker) {
            activity.activeTextSticker.setInEdit(false);
        }
        activity.activeTextSticker = sticker;
        sticker.setInEdit(true);
    }
}
