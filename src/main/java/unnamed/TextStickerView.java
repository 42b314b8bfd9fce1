package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** A sticker that shows a given bitmap, such as the text dialog's snapshot of its text. */
public class TextStickerView extends StickerView {

    public TextStickerView(Context context) {
        super(context);
    }

    @Override
    public void setBitmap(Bitmap image) {
        super.setBitmap(image);
    }
}
