package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

/**
 * Moves the touched photo container with the finger. A touch down makes its photo the current one
 * and shows the seek panel and Delete: the alpha bar and Delete act on its feathered view (second
 * child), and the blur bar rebuilds that view from the photo in its hidden first child.
 */
public class DragTouchListener implements View.OnTouchListener {
    public float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewGroup container = (ViewGroup) view;
                MainActivityTouch.overlayImage = (ImageView) container.getChildAt(1);
                MainActivityTouch.baseBitmap = ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap();
                MainActivityTouch.seekLayout.setVisibility(View.VISIBLE);
                MainActivityTouch.deleteButton.setVisibility(View.VISIBLE);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }
}
