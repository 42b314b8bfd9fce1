/*
 * Drives the photo editor screen under Robolectric with native graphics and checks what each
 * control leaves on the views. Every test starts from openEditor, which decodes an 80x60 blue
 * image with a red top-left quarter, puts it in MainActivityTouch.blendedBitmap and then builds
 * the activity. Tests click the editor's exposed buttons and fields, then read results back from
 * drawables, colour filters and rendered pixels. The helpers at the bottom do the reading: tap for
 * adapter strips, addSticker for the sticker list, draw for rendering and touch for raw events.
 * The save tests read the JPEG back from external storage and from the share intent.
 */
package com.alberio.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alberio.multiplephotoblender.activities.ActivityEditingimage;
import com.alberio.multiplephotoblender.extra.ShareActivity;
import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppConstants;
import unnamed.StickerView;

/** The editor's effects, overlays, gradients, stickers and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The exact bitmap handed to the editor. Thumbnails are checked against it by identity, so it
     * must be the same object that is placed in blendedBitmap.
     */
    private Bitmap blend;
    private ActivityEditingimage editor;

    /** Opens the editor as the background blend's Done does: the capture in blendedBitmap. */
    @Before
    public void openEditor() throws Exception {
        // Mounts external storage, which both image() and the editor's save write to.
        TestGallery.install();
        // The red block covers x 0 to 39 of the top rows, so a horizontal mirror moves red to x
        // 79. The gradient test reads it there.
        blend = BitmapFactory.decodeFile(TestGallery.image("blend.png", 80, 60, Color.BLUE).getPath());
        // Must be set before setup(), because the new editor takes its picture from this static
        // field.
        MainActivityTouch.blendedBitmap = blend;
        Intent done = new Intent(RuntimeEnvironment.getApplication(), ActivityEditingimage.class);
        editor = Robolectric.buildActivity(ActivityEditingimage.class, done.setAction(Intent.ACTION_MAIN))
                .setup().get();
    }

    @Test
    public void backArrowAndBackPressCloseTheEditor() {
        editor.findViewById(R.id.ic_back).performClick();
        assertTrue(editor.isFinishing());
        // A fresh instance is needed because the first one is already finishing. It reads the same
        // static bitmap.
        ActivityEditingimage again = Robolectric.setupActivity(ActivityEditingimage.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachEffectThumbnailShowsTheImageWithTheFilterItsTapApplies() {
        editor.findViewById(R.id.iv_Effect).performClick();
        assertEquals(View.VISIBLE, editor.effectScroll.getVisibility());
        Set<String> filters = new HashSet<>();
        // Index 0 maps to ef_original and 1 to 22 map to ef1 to ef22, looked up by id name, so all
        // 23 thumbnails are covered.
        for (int i = 0; i <= 22; i++) {
            String name = i == 0 ? "ef_original" : "ef" + i;
            ImageView thumb = editor.findViewById(editor.getResources().getIdentifier(name, "id", editor.getPackageName()));
            // Each thumbnail shows the very bitmap given to the editor, not a scaled copy.
            assertSame(blend, ((BitmapDrawable) thumb.getDrawable()).getBitmap());
            thumb.performClick();
            // matrix() casts the filter, so a thumbnail without a ColorMatrixColorFilter fails the
            // test here.
            float[] shown = matrix(thumb);
            assertTrue(name, Arrays.equals(shown, matrix(editor.editImage)));
            // The set keeps only distinct matrices, so 23 entries means no two thumbnails share a
            // filter.
            filters.add(Arrays.toString(shown));
        }
        // ef2 (EffectHelper) is an effect of its own, like every other thumbnail.
        assertEquals(23, filters.size());
    }

    @Test
    public void overlayPickLaysItOverTheImageZeroClearsAndTheBarSetsItsAlpha() {
        editor.overlayButton.performClick();
        assertEquals(View.VISIBLE, editor.overlayLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.overlayGallery.getVisibility());
        assertEquals(View.VISIBLE, editor.opacitySeekBar.getVisibility());
        // Before the bar is touched, the overlay starts at alpha 125.
        assertEquals(125, editor.overlayImage.getImageAlpha());

        // Position 3 shows overlay_3 in the strip and lays o3. Position 21 shows the shared
        // overlay_thumb in the strip but lays o21.
        assertShows(R.drawable.overlay_3, tap(editor.overlayGallery, 3));
        assertShows(R.drawable.o3, editor.overlayImage);
        assertShows(R.drawable.overlay_thumb, tap(editor.overlayGallery, 21));
        assertShows(R.drawable.o21, editor.overlayImage);
        // Position 0 is the none thumbnail, and tapping it removes the overlay drawable.
        assertShows(R.drawable.none, tap(editor.overlayGallery, 0));
        assertNull(editor.overlayImage.getDrawable());

        // Progress 80 gives alpha 200, a factor of 2.5 from bar to alpha at this point.
        editor.opacitySeekBar.setProgress(80);
        assertEquals(200, editor.overlayImage.getImageAlpha());
    }

    @Test
    public void gradientButtonMirrorsTheImageAndATapLaysTheGradientAtHalfAlpha() {
        editor.findViewById(R.id.iv_Effect).performClick();
        editor.gradientButton.performClick();
        assertEquals(View.VISIBLE, editor.gradientGallery.getVisibility());
        Bitmap shown = ((BitmapDrawable) editor.editImage.getDrawable()).getBitmap();
        // Top row after the mirror: red now sits at the right end (x 79) and blue at the left (x
        // 0).
        assertEquals(Color.RED, shown.getPixel(79, 0));
        assertEquals(Color.BLUE, shown.getPixel(0, 0));

        // Strip position 2 shows gradient_3. baseImage gets the same drawable at half view alpha.
        assertShows(R.drawable.gradient_3, tap(editor.gradientGallery, 2));
        assertShows(R.drawable.gradient_3, editor.baseImage);
        assertEquals(0.5f, editor.baseImage.getAlpha(), 0f);
    }

    @Test
    public void gradientStripWaitsForTheGradientButtonAndTheMirrorKeepsTheEffect() {
        // The gradient strip starts hidden and only the gradient button reveals it.
        assertEquals(View.GONE, editor.gradientGallery.getVisibility());

        editor.findViewById(R.id.ef1).performClick();
        float[] effect = matrix(editor.editImage);
        editor.gradientButton.performClick();
        // Mirroring must keep the ef1 colour matrix already on editImage.
        assertTrue(Arrays.equals(effect, matrix(editor.editImage)));
    }

    @Test
    public void stickerTapAddsAFramedStickerThatDraggingMoves() {
        editor.stickerButton.performClick();
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        // Position 2 in the list is the sticker whose image is s62, as the pixel check below
        // shows.
        StickerView sticker = addSticker(2);

        int cx = sticker.getWidth() / 2, cy = sticker.getHeight() / 2;
        Bitmap before = draw(sticker);
        int orange = before.getPixel(cx, cy);
        // The centre pixel equals s62's own centre (32, 32), so the 64-pixel image is drawn
        // unscaled and centred.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.s62).getPixel(32, 32), orange);
        // In edit mode a white frame runs just outside the 64-pixel image.
        assertEquals(Color.WHITE, before.getPixel(cx - 33, cy));

        // Coordinates taken from the sticker are sent to mainFrame. This only holds while the
        // sticker view sits at the frame's origin.
        touch(editor.mainFrame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(editor.mainFrame, MotionEvent.ACTION_MOVE, cx + 50, cy + 20);
        touch(editor.mainFrame, MotionEvent.ACTION_UP, cx + 50, cy + 20);
        Bitmap after = draw(sticker);
        // After a drag of (50, 20), the image's centre colour is found at the same offset.
        assertEquals(orange, after.getPixel(cx + 50, cy + 20));
        // The image's left edge is now at cx + 18 (cx + 50 - 32), so cx - 20 lies outside both the
        // image and its frame and must be transparent.
        assertEquals(0, Color.alpha(after.getPixel(cx - 20, cy)));

        editor.stickerButton.performClick();
        // A second press hides the sticker panel as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, editor.stickerLayout.getVisibility());
    }

    @Test
    public void saveWritesTheFrameAsJpegAndSharesIt() throws Exception {
        editor.saveButton.performClick();
        // In the test the save runs within the click, so its progress dialog is already dismissed
        // here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        // The file goes into AppConstants.FOLDER_NAME at the external storage root.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches("Image-\\d{1,3}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the header, giving the type and size without pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The size matches mainFrame, not the 80x60 source, so the saved image is the rendered
        // frame.
        assertEquals(editor.mainFrame.getWidth(), options.outWidth);
        assertEquals(editor.mainFrame.getHeight(), options.outHeight);
        // The share screen is built from the exact intent the editor sent, and it must show the
        // image.
        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertNotNull(((ImageView) shareScreen.findViewById(R.id.share_image)).getDrawable());

        // With every name from 0 to 999 taken, the next save keeps them all.
        File folder = saved.getParentFile();
        // Kept to prove the first file is not overwritten by the later save.
        long first = saved.length();
        // Fills the other 999 names with 1-byte stubs, so all 1000 of Image-0 to Image-999 exist.
        for (int n = 0; n < 1000; n++) {
            File taken = new File(folder, "Image-" + n + ".jpg");
            if (!taken.equals(saved)) {
                Files.write(taken.toPath(), new byte[1]);
            }
        }
        editor.saveButton.performClick();
        // More than one byte means the new save is a real image, not one of the stubs.
        assertTrue(new File(shadowOf(editor).getNextStartedActivity().getStringExtra("ImagePath")).length() > 1);
        // The folder holds the 1000 numbered files plus the new one.
        assertEquals(1001, folder.list().length);
        assertEquals(first, saved.length());

        // With storage unmounted, the save only toasts and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        editor.saveButton.performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void saveTakesStickersOutOfEditModeSoTheJpegHasNoFrame() {
        StickerView sticker = addSticker(0);
        // 33 pixels left of the centre is where the edit-mode white frame runs, as in the sticker
        // drag test.
        int x = sticker.getWidth() / 2 - 33, y = sticker.getHeight() / 2;
        assertEquals(Color.WHITE, draw(editor.mainFrame).getPixel(x, y));
        editor.saveButton.performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("ImagePath"));
        int pixel = saved.getPixel(x, y);
        // White sums to 765. Below 400 means the frame is gone, with room for JPEG blur around the
        // blue background.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 400);
    }

    /** Taps a sticker in the list after a layout pass; returns the sticker laid on the frame. */
    private StickerView addSticker(int position) {
        // Idling lets the RecyclerView lay out its rows first. Before that, getChildAt returns
        // nothing to click.
        shadowOf(Looper.getMainLooper()).idle();
        int layers = editor.mainFrame.getChildCount();
        // The child index equals the adapter position only while the list is unscrolled.
        editor.recycler.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one layer is added, and it lands at the end of mainFrame's children.
        assertEquals(layers + 1, editor.mainFrame.getChildCount());
        return (StickerView) editor.mainFrame.getChildAt(layers);
    }

    /** Scrolls the strip to the position and taps it there; returns the tapped thumbnail. */
    private static ImageView tap(AdapterView<?> strip, int position) {
        // setSelection only queues the scroll. Idling lays out the selected item so its bounds are
        // real.
        strip.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = strip.getSelectedView();
        // The item's bounds are in the strip's coordinates, and those are what dispatchTouchEvent
        // on the strip expects.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        touch(strip, MotionEvent.ACTION_DOWN, x, y);
        touch(strip, MotionEvent.ACTION_UP, x, y);
        // The cast means every strip item must be an ImageView.
        return (ImageView) item;
    }

    private void assertShows(int resId, ImageView view) {
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), resId);
        // sameAs compares size, config and every pixel, so the expected and shown drawables must
        // be decoded at the same density.
        assertTrue(expected.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    private static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    private static Bitmap draw(View view) {
        // A view with zero width or height makes createBitmap throw, so callers need a laid-out
        // view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state is 0. Each call builds a new event.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
