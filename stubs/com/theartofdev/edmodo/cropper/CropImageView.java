// Stand-in for the cropper library's crop view (com.theartofdev.edmodo.cropper.CropImageView),
// which is not served here; written in this project from the app's calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted in the view (aspect kept) with a crop window over it, and crops the
 * full-size bitmap to that window.
 */
public class CropImageView extends FrameLayout {
    /** The ratio applied to the window when setFixedAspectRatio is called. */
    public int mAspectRatioX = 1;
    public int mAspectRatioY = 1;
    public CropOverlayView mCropOverlayView;
    private final ImageView imageView;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropOverlayView = new CropOverlayView(context);
        addView(mCropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFixedAspectRatio(boolean fixed) {
        mCropOverlayView.setAspectRatioX(mAspectRatioX);
        mCropOverlayView.setAspectRatioY(mAspectRatioY);
        mCropOverlayView.setFixedAspectRatio(fixed);
    }

    /** Shows the bitmap and resets the crop window. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        mCropOverlayView.setBitmapSize(bitmap.getWidth(), bitmap.getHeight());
    }

    /** Turns the image by the given degrees and resets the crop window. */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The pixels of the full-size bitmap inside the crop window. */
    public Bitmap getCroppedImage() {
        RectF window = mCropOverlayView.window;
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.round(window.right) - left, Math.round(window.bottom) - top);
    }
}
