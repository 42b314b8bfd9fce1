// Stand-in for the overlay of the cropper library's crop view (com.theartofdev.edmodo.cropper),
// which is not served here; written in this project from the app's calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the fitted image: dims the image outside the window and frames it.
 * The window is kept in bitmap coordinates, so it is right before the view is laid out; it is
 * mapped to view coordinates only for drawing and touch. Dragging inside moves it, dragging
 * near a corner resizes it (keeping the ratio when fixed).
 */
public class CropOverlayView extends View {
    final RectF window = new RectF();
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean fixed;
    private int ratioX = 1;
    private int ratioY = 1;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final float touchRadius;
    // -1 none, 0 move, 1-4 the dragged corner (1 left-top, 2 right-top, 3 left-bottom, 4 right-bottom)
    private int dragMode = -1;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        dimPaint.setColor(Color.argb(128, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setAspectRatioX(int x) {
        ratioX = x;
        resetWindow();
    }

    public void setAspectRatioY(int y) {
        ratioY = y;
        resetWindow();
    }

    void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        resetWindow();
    }

    void setBitmapSize(int width, int height) {
        bitmapWidth = width;
        bitmapHeight = height;
        resetWindow();
    }

    /** The whole image, or with a fixed ratio the largest window of that ratio, centred. */
    private void resetWindow() {
        float w = bitmapWidth;
        float h = bitmapHeight;
        if (fixed && ratioX > 0 && ratioY > 0) {
            float ratio = (float) ratioX / ratioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (bitmapWidth - w) / 2;
        float top = (bitmapHeight - h) / 2;
        window.set(left, top, left + w, top + h);
        invalidate();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmapWidth, (float) getHeight() / bitmapHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapWidth == 0) {
            return;
        }
        float s = scale();
        float ox = (getWidth() - bitmapWidth * s) / 2;
        float oy = (getHeight() - bitmapHeight * s) / 2;
        float l = ox + window.left * s, t = oy + window.top * s;
        float r = ox + window.right * s, b = oy + window.bottom * s;
        float right = ox + bitmapWidth * s, bottom = oy + bitmapHeight * s;
        canvas.drawRect(ox, oy, right, t, dimPaint);
        canvas.drawRect(ox, b, right, bottom, dimPaint);
        canvas.drawRect(ox, t, l, b, dimPaint);
        canvas.drawRect(r, t, right, b, dimPaint);
        canvas.drawRect(l, t, r, b, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapWidth == 0 || getWidth() == 0) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - (getWidth() - bitmapWidth * s) / 2) / s;
        float y = (event.getY() - (getHeight() - bitmapHeight * s) / 2) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = -1;
                float best = touchRadius / s;
                float[] cx = {window.left, window.right, window.left, window.right};
                float[] cy = {window.top, window.top, window.bottom, window.bottom};
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(x - cx[i], y - cy[i]);
                    if (d <= best) {
                        best = d;
                        dragMode = i + 1;
                    }
                }
                if (dragMode == -1 && window.contains(x, y)) {
                    dragMode = 0;
                }
                lastX = x;
                lastY = y;
                return dragMode != -1;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    float dx = Math.max(-window.left, Math.min(x - lastX, bitmapWidth - window.right));
                    float dy = Math.max(-window.top, Math.min(y - lastY, bitmapHeight - window.bottom));
                    window.offset(dx, dy);
                    lastX = x;
                    lastY = y;
                } else if (dragMode > 0) {
                    resize(x, y, touchRadius / s);
                }
                invalidate();
                return true;
            default:
                dragMode = -1;
                return true;
        }
    }

    /** Moves the dragged corner to (x, y), the opposite corner staying put. */
    private void resize(float x, float y, float minSize) {
        boolean right = dragMode == 2 || dragMode == 4;
        boolean bottom = dragMode == 3 || dragMode == 4;
        float ax = right ? window.left : window.right;
        float ay = bottom ? window.top : window.bottom;
        float maxW = right ? bitmapWidth - ax : ax;
        float maxH = bottom ? bitmapHeight - ay : ay;
        float w = Math.min(Math.max(right ? x - ax : ax - x, minSize), maxW);
        float h = Math.min(Math.max(bottom ? y - ay : ay - y, minSize), maxH);
        if (fixed && ratioX > 0 && ratioY > 0) {
            float ratio = (float) ratioX / ratioY;
            if (w / h > ratio) {
                h = w / ratio;
            } else {
                w = h * ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        float l = right ? ax : ax - w;
        float t = bottom ? ay : ay - h;
        window.set(l, t, l + w, t + h);
    }
}
