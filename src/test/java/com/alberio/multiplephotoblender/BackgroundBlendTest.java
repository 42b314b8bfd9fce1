/*
 * Drives MainActivityTouch under Robolectric with native graphics, on image files written through
 * TestGallery. Each test clears the screen's static overlay and blend bitmaps, then starts a fresh
 * activity. pickPhoto and finishCrop replay the gallery pick and the crop round trip by handing
 * results back through the shadow activity. drag feeds touch sequences. shown and background read
 * a view's bitmap and the expected fitted background so pixels can be compared. The tests cover
 * the background strip, the feathered overlay and its dragging, the alpha and blur bars, delete,
 * start-over, done and image scaling.
 */
package com.alberio.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alberio.multiplephotoblender.Views.HorizontalListView;
import com.alberio.multiplephotoblender.activities.ActivityEditingimage;
import com.alberio.multiplephotoblender.activities.CropActivity;
import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The background-blend screen, from its backgrounds to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundBlendTest {
    private MainActivityTouch activity;
    /**
     * The file pickPhoto hands back as the gallery's answer; a test may swap in a non-image file
     * before picking.
     */
    private File photo;

    @Before
    public void start() throws Exception {
        // Called before any image is written or any activity reads one.
        TestGallery.install();
        // The screen's statics outlive an activity; a new process starts with none.
        MainActivityTouch.overlayImage = null;
        MainActivityTouch.blendedBitmap = null;
        // A 640x480 blue photo with a red top-left quarter, like every TestGallery image; at the
        // 320-pixel screen width it becomes 320x240.
        photo = TestGallery.image("photo.png", 640, 480, Color.BLUE);
        // setupActivity runs the activity through create, start and resume and lays it out, so its
        // views have sizes when the tests read them.
        activity = Robolectric.setupActivity(MainActivityTouch.class);
    }

    @Test
    public void stripAndGalleryPickSetTheBackground() throws Exception {
        // The screen opens on background6, compared pixel for pixel after the same 320x480 fit.
        assertTrue(shown(activity.imageView).sameAs(background(R.drawable.background6)));
        HorizontalListView strip = activity.imageGallery;
        // Fifteen backgrounds; position 14, the last, is expected to select background15.
        assertEquals(15, strip.getAdapter().getCount());
        // getView builds the item view for position 14, and performItemClick hands position and id
        // 14 to the strip's listener as a tap would.
        strip.performItemClick(strip.getAdapter().getView(14, null, strip), 14, 14);
        assertEquals(R.drawable.background15, activity.selectedBackground);
        assertTrue(shown(activity.imageView).sameAs(background(R.drawable.background15)));
        assertFalse(shown(activity.imageView).sameAs(background(R.drawable.background6)));

        File own = TestGallery.image("own.png", 640, 480, Color.GREEN);
        activity.galleryButton.performClick();
        // The gallery control starts a chooser for result with request code 3; the ACTION_PICK
        // intent sits inside it as EXTRA_INTENT.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // The result carries only the picked file's uri as data, delivered to the screen under
        // request 3.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestGallery.uri(own)));
        Bitmap shown = shown(activity.imageView);
        // 640x480 fitted to the 320-pixel width: the scale is 0.5, giving 320x240.
        assertEquals(320, shown.getWidth());
        assertEquals(240, shown.getHeight());
        // The red quarter shrinks to 160x120, so (10,10) lies in it and (300,200) shows the picked
        // green.
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.GREEN, shown.getPixel(300, 200));
        // The image's layout takes the scaled height, 240.
        assertEquals(240, activity.imageLayout.getLayoutParams().height);

        // A file that is no image is not scaled, and the picked background stays.
        File note = new File(Environment.getExternalStorageDirectory(), "note.png");
        // These bytes decode to no bitmap.
        Files.write(note.toPath(), "not an image".getBytes());
        activity.galleryButton.performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestGallery.uri(note)));
        // assertSame checks that the very same Bitmap object is still shown, so the failed pick
        // replaced nothing.
        assertSame(shown, shown(activity.imageView));
    }

    @Test
    public void pickedPhotoIsCroppedAndLaidFeatheredAndDraggable() throws Exception {
        IntentForResult crop = pickPhoto();
        File temps = new File(Environment.getExternalStorageDirectory(), "temps.png");
        // temps.png in external storage holds the scaled photo, and the crop screen receives its
        // path as a plain string in the uri extra.
        assertEquals(temps.getPath(), crop.intent.getStringExtra("uri"));
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Bitmap scaled = BitmapFactory.decodeFile(temps.getPath());
        // The photo is scaled to 320x240 before cropping, the same fit the background gets.
        assertEquals(320, scaled.getWidth());
        assertEquals(240, scaled.getHeight());

        // crop_done finishes the cropper with RESULT_OK, and finishCrop hands that result back to
        // the blend screen under request 5.
        CropActivity cropper = finishCrop(crop, R.id.crop_done);
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // One holder RelativeLayout is added per laid photo; its feathered ImageView is also kept
        // in the static overlayImage.
        assertEquals(1, activity.blendLayout.getChildCount());
        RelativeLayout holder = (RelativeLayout) activity.blendLayout.getChildAt(0);
        ImageView feathered = MainActivityTouch.overlayImage;
        assertSame(holder, feathered.getParent());
        // 125 is the starting alpha of a newly laid photo.
        assertEquals(125, feathered.getImageAlpha());
        Bitmap mask = shown(feathered);
        // The feather keeps the photo inside: (110,100) falls in the red quarter of the 320x240
        // image and (200,150) in the blue rest, while the corner (0,0) fades almost fully
        // transparent.
        assertSolid(Color.RED, mask.getPixel(110, 100));
        assertSolid(Color.BLUE, mask.getPixel(200, 150));
        assertTrue(Color.alpha(mask.getPixel(0, 0)) < 5);

        // Through its parent, as a finger on the screen: each step moves it by the finger's step.
        drag(activity.blendLayout, 10, 10, 40, 30, 50, 30);
        // Down at (10,10), then moves to (40,30) and (50,30): the steps (30,20) and (10,0) sum to
        // a translation of (40,20).
        assertEquals(40f, holder.getTranslationX(), 0.01f);
        assertEquals(20f, holder.getTranslationY(), 0.01f);
        // A second drag starting elsewhere adds (0,-10) to the translation already there, so
        // translation builds up across drags: x stays 40 and y becomes 10.
        drag(activity.blendLayout, 100, 100, 100, 90);
        assertEquals(40f, holder.getTranslationX(), 0.01f);
        assertEquals(10f, holder.getTranslationY(), 0.01f);
    }

    @Test
    public void barsDeleteHintsAndStartOver() throws Exception {
        finishCrop(pickPhoto(), R.id.crop_done);
        ImageView feathered = MainActivityTouch.overlayImage;
        // The bar inverts alpha: progress 200 gives 255 - 200 = 55.
        MainActivityTouch.alphaSeekBar.setProgress(200);
        assertEquals(55, feathered.getImageAlpha());
        // (20,180) lies near the left edge inside the starting feather, so its alpha is below 100.
        assertTrue(Color.alpha(shown(feathered).getPixel(20, 180)) < 100);
        // Blur progress 10 sets blurRadius to 10 and refeathers the overlay with a narrower
        // border, so the same pixel becomes nearly opaque.
        MainActivityTouch.blurSeekBar.setProgress(10);
        assertEquals(10, activity.blurRadius);
        assertTrue(Color.alpha(shown(feathered).getPixel(20, 180)) > 200);

        // The opacity control only shows a hint here.
        MainActivityTouch.opacityButton.performClick();
        assertEquals("Touch on Photo", ShadowToast.getTextOfLatestToast());

        // Delete clears the static overlay and empties the holder, but the holder itself stays in
        // blendLayout, so start-over's negative answer still counts one child.
        MainActivityTouch.deleteButton.performClick();
        assertNull(MainActivityTouch.overlayImage);
        assertEquals(0, ((RelativeLayout) activity.blendLayout.getChildAt(0)).getChildCount());
        assertEquals(View.INVISIBLE, MainActivityTouch.deleteButton.getVisibility());
        // With no overlay left, done shows the selectim toast and starts nothing.
        MainActivityTouch.doneButton.performClick();
        assertEquals(activity.getString(R.string.selectim), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The negative answer keeps everything; the positive one empties blendLayout and clears
        // the shown background.
        answerStartOver(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, activity.blendLayout.getChildCount());
        answerStartOver(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, activity.blendLayout.getChildCount());
        assertNull(shown(activity.imageView));
    }

    @Test
    public void doneCapturesTheBlendForTheEditor() throws Exception {
        finishCrop(pickPhoto(), R.id.crop_done);
        MainActivityTouch.doneButton.performClick();
        // The static bitmap that done leaves for the editor.
        Bitmap blended = MainActivityTouch.blendedBitmap;
        // The capture of rel, fitted above the controls as scaleToScreen fits every image.
        float scale = blended.getWidth() / (float) activity.imageLayout.getWidth();
        assertEquals(activity.imageLayout.getHeight() * scale, blended.getHeight(), 1);
        // The photo's blue part shows through at alpha 125 over background6.
        int pixel = blended.getPixel((int) (240 * scale), (int) (180 * scale));
        int back = background(R.drawable.background6).getPixel(240, 180);
        // The pixel differs from both the pure background and pure blue and is bluer than the
        // background: a partial blend.
        assertTrue(pixel != back && pixel != Color.BLUE && Color.blue(pixel) > Color.blue(back));
        // Done also clears the static overlay.
        assertNull(MainActivityTouch.overlayImage);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEditingimage.class.getName(), next.getComponent().getClassName());
        // The editor is built from the started intent, and assertSame checks that image_new shows
        // the same Bitmap object done stored.
        ActivityEditingimage editor = Robolectric.buildActivity(ActivityEditingimage.class, next).setup().get();
        assertSame(blended, shown(editor.findViewById(R.id.image_new)));
    }

    @Test
    public void touchedPhotoTakesTheBarsAndDeleteOnTheOpeningBackground() {
        Bitmap blue = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Bitmap green = blue.copy(Bitmap.Config.ARGB_8888, true);
        green.eraseColor(Color.GREEN);
        // As case 5 lays them, on background6: nothing throws.
        activity.addOverlay(blue);
        activity.addOverlay(green);
        // Each addOverlay adds its own holder, in call order.
        RelativeLayout first = (RelativeLayout) activity.blendLayout.getChildAt(0);
        RelativeLayout second = (RelativeLayout) activity.blendLayout.getChildAt(1);
        // A tap inside the first holder selects it; the bars appear and then act only on its
        // photo.
        drag(first, 5, 5);
        assertEquals(View.VISIBLE, MainActivityTouch.seekLayout.getVisibility());
        MainActivityTouch.alphaSeekBar.setProgress(200);
        MainActivityTouch.blurSeekBar.setProgress(10);
        // Child 1 of each holder is the photo's ImageView: only the touched first photo took the
        // alpha change, and the second kept 125.
        assertEquals(55, ((ImageView) first.getChildAt(1)).getImageAlpha());
        assertEquals(125, ((ImageView) second.getChildAt(1)).getImageAlpha());
        // Away from the border the photo stays solid blue after blur 10.
        assertSolid(Color.BLUE, shown(first.getChildAt(1)).getPixel(160, 120));

        // Delete empties the touched holder and hides itself until another photo is touched.
        MainActivityTouch.deleteButton.performClick();
        assertEquals(0, first.getChildCount());
        assertEquals(View.INVISIBLE, MainActivityTouch.deleteButton.getVisibility());
        // Touching the second holder selects it and shows delete again.
        drag(second, 5, 5);
        assertEquals(View.VISIBLE, MainActivityTouch.deleteButton.getVisibility());
        MainActivityTouch.deleteButton.performClick();
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void panelButtonShowsTheBarsOnceAndBackCloses() {
        // The bars start hidden.
        assertEquals(View.GONE, MainActivityTouch.seekLayout.getVisibility());
        // The first click shows the bars but leaves panelVisible false; only a second click sets
        // it.
        MainActivityTouch.backgroundsButton.performClick();
        assertEquals(View.VISIBLE, MainActivityTouch.seekLayout.getVisibility());
        assertFalse(MainActivityTouch.panelVisible);
        MainActivityTouch.backgroundsButton.performClick();
        assertTrue(MainActivityTouch.panelVisible);
        // Back with the panel flag set finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void featherMaskKeepsThePhotosCentreAndClearsItsBorder() {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Bitmap mask = activity.makeBlurredMask(source, 30);
        assertEquals(300, mask.getWidth());
        assertEquals(200, mask.getHeight());
        // The centre keeps its exact colour; (70,70), 70 px in from two edges, is solid within the
        // feather's last few percent.
        assertEquals(Color.BLUE, mask.getPixel(150, 100));
        assertSolid(Color.BLUE, mask.getPixel(70, 70));
        // The corners and the top and left edge midpoints are almost fully transparent.
        for (int[] p : new int[][]{{0, 0}, {299, 199}, {150, 0}, {0, 100}}) {
            assertTrue(Color.alpha(mask.getPixel(p[0], p[1])) < 20);
        }
        // At x 30, one radius in from the left edge, alpha is partial, strictly between 60 and
        // 200.
        int edge = Color.alpha(mask.getPixel(30, 100));
        assertTrue(edge > 60 && edge < 200);
    }

    @Test
    public void barsWithoutAPhotoOrAtZero() throws Exception {
        // No photo yet: the alpha and blur bars change nothing.
        MainActivityTouch.alphaSeekBar.setProgress(10);
        MainActivityTouch.blurSeekBar.setProgress(20);
        assertNull(MainActivityTouch.overlayImage);
        // 150 is the starting radius; with no photo laid, the blur bar left it unchanged.
        assertEquals(150, activity.blurRadius);

        finishCrop(pickPhoto(), R.id.crop_done);
        MainActivityTouch.alphaSeekBar.setProgress(0);
        // Alpha is 255 minus progress at both ends of the bar.
        assertEquals(255, MainActivityTouch.overlayImage.getImageAlpha());
        MainActivityTouch.alphaSeekBar.setProgress(255);
        assertEquals(0, MainActivityTouch.overlayImage.getImageAlpha());
        MainActivityTouch.blurSeekBar.setProgress(0);
        // Blur progress 0 is raised to radius 1, and the overlay's content description carries the
        // radius used as text.
        assertEquals(1, activity.blurRadius);
        assertEquals("1", MainActivityTouch.overlayImage.getContentDescription());
    }

    @Test
    public void cancelledPickOrCropOrUnreadablePhotoLaysNothing() throws Exception {
        // A cancelled gallery pick starts no crop request.
        MainActivityTouch.cameraGalleryButton.performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // crop_back finishes the cropper with RESULT_CANCELED.
        CropActivity cropper = finishCrop(pickPhoto(), R.id.crop_back);
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());

        // Not an image: no temps.png is written, yet the crop screen is opened; it gives no result.
        photo = new File(Environment.getExternalStorageDirectory(), "note.png");
        Files.write(photo.toPath(), "not an image".getBytes());
        IntentForResult crop = pickPhoto();
        // The uri extra names a path that was never written.
        assertFalse(new File(crop.intent.getStringExtra("uri")).exists());
        cropper = finishCrop(crop, R.id.crop_done);
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
        // Neither the cancelled crop nor the failed one added a holder or an overlay.
        assertEquals(0, activity.blendLayout.getChildCount());
        assertNull(MainActivityTouch.overlayImage);
    }

    @Test
    public void scaleToScreenFitsTallImagesToTheHeightAndEnlargesSmallOnes() {
        // The space left for images: the 470-pixel screen height minus the controls bar.
        int height = 470 - activity.controlsLayout.getHeight();
        // 100x400 is taller than wide, so it is fitted to the height; its width is a quarter of
        // that, by integer division here.
        Bitmap tall = activity.scaleToScreen(Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888));
        assertEquals(height, tall.getHeight());
        assertEquals(height / 4, tall.getWidth());
        // A 100x100 image is enlarged to the full 320-pixel width and kept square.
        Bitmap small = activity.scaleToScreen(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertEquals(320, small.getWidth());
        assertEquals(320, small.getHeight());
    }

    /** Clicks the photo control and hands back the gallery's answer; returns the crop request. */
    private IntentForResult pickPhoto() {
        MainActivityTouch.cameraGalleryButton.performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Request 1 is the photo pick; after its result the screen starts the crop as request 5.
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestGallery.uri(photo)));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, crop.requestCode);
        return crop;
    }

    /** Starts the crop screen from its intent, clicks the control and returns its result. */
    private CropActivity finishCrop(IntentForResult crop, int control) {
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // Empties the blend screen's queue of started activities, so later checks see only what
        // follows this crop.
        shadowOf(activity).clearNextStartedActivities();
        cropper.findViewById(control).performClick();
        // Hands the cropper's code and intent back under the original crop request, as finishing
        // would; a null result intent is passed as is.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Runs work the result handler posted to the main looper before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return cropper;
    }

    private void answerStartOver(int button) {
        MainActivityTouch.startOverButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs work the answer posted before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches down at the first point, moves through the others and lifts. */
    private static void drag(View view, float... xy) {
        // All events share one timestamp; only action and position matter here.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is ACTION_DOWN and later pairs are ACTION_MOVE; the points must come
            // as x,y pairs, at least one.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
        // The lift happens at the last point given.
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    /** Opaque (within the feather's last few percent) and of the photo's colour. */
    private static void assertSolid(int color, int pixel) {
        assertTrue(Color.alpha(pixel) > 240);
        // OR-ing 0xFF000000 into both values compares only their RGB bits.
        assertEquals(color | 0xFF000000, pixel | 0xFF000000);
    }

    private static Bitmap shown(View view) {
        // The casts assume an ImageView showing a BitmapDrawable; its bitmap may be null, as after
        // start-over.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /** The background as the screen shows it: fitted to the 320-pixel screen width. */
    private Bitmap background(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id);
        // The expected fit, 320x480 with no filtering.
        return Bitmap.createScaledBitmap(bitmap, 320, 480, false);
    }
}
