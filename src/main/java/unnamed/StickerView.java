package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A layer that draws one image over the editor's frame. The image starts centred, at its natural
 * size or scaled down to fit the view; dragging it moves it, and in edit mode a frame is drawn
 * around it.
 */
public class StickerView extends View {

    /** Told when the sticker is touched. */
    public interface OperationListener {
        default void onTouched(StickerView sticker) {
        }
    }

    protected Bitmap bitmap;
    private boolean inEdit;
    private OperationListener listener;
    /** The image's offset from the centre of the view, changed by dragging. */
    private float offsetX, offsetY;
    private float lastX, lastY;
    private boolean dragging;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    protected void setBitmap(Bitmap image) {
        bitmap = image;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    public void setInEdit(boolean edit) {
        inEdit = edit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        listener = operationListener;
    }

    /** Where the image is drawn now: centred, fitted to the view, then moved by the drag offset. */
    private RectF imageBounds() {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1f, Math.min(getWidth() / width, getHeight() / height));
            width *= scale;
            height *= scale;
        }
        float left = (getWidth() - width) / 2 + offsetX;
        float top = (getHeight() - height) / 2 + offsetY;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = imageBounds();
        canvas.drawBitmap(bitmap, null, bounds, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null || !imageBounds().contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onTouched(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                return dragging;
        }
    }
}
