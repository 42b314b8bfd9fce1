/*
 * Follows the colour-blend flow under Robolectric. MainActivity's control starts a gallery pick,
 * and its result opens Neev_CropImageActivity. The crop screen hands a square or the whole image
 * to Neev_AdjustBlender, read back by the tests through the static sourceImage. Apply saves the
 * frame as a JPEG and opens ShareActivity with its path. Each test writes a TestGallery picture
 * with a red top-left quarter and clears sourceImage. openCropScreen and openBlender enter the
 * flow part-way so each stage can be checked alone.
 */
package com.alberio.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alberio.multiplephotoblender.extra.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Colour blend from the main screen's control through crop, blender and share. */
@RunWith(RobolectricTestRunner.class)
public class ColorBlendTest {
    /**
     * Tests may reassign this before openCropScreen to try other sizes.
     */
    private File picture;

    @Before
    public void setUp() throws Exception {
        TestGallery.install();
        // Wide, with a red top-left quarter: a square crop is its middle, a skip keeps it whole.
        picture = TestGallery.image("pick.png", 200, 100, Color.BLUE);
        // sourceImage is static, so a value left by an earlier test would pass the checks;
        // clearing it makes each test produce its own.
        Neev_AdjustBlender.sourceImage = null;
    }

    /** Main screen: colour blend control, gallery result (4), then the crop screen it starts. */
    private Neev_CropImageActivity openCropScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.colorBlendButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(TestGallery.uri(picture)));
        // The crop screen is started plainly, not for result.
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Neev_CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Neev_CropImageActivity activity = Robolectric.buildActivity(Neev_CropImageActivity.class, crop).setup().get();
        // Advances the paused main looper by 500 ms of fake time, so work the crop screen posted
        // with a delay runs before the tests read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static boolean red(Bitmap bitmap, int x, int y) {
        // An exact match, so any blending or filtering at that pixel fails it.
        return bitmap.getPixel(x, y) == Color.RED;
    }

    @Test
    public void pickedImageOpensInSquareCropWindowAndRotateTurnsIt() {
        Neev_CropImageActivity activity = openCropScreen();
        // The pick records its source in unnamed.PickerState as gallery.
        assertEquals("gallery", unnamed.PickerState.cameraSource);
        // In the 200x100 picture the largest centred square spans x 50 to 150, and the red quarter
        // covers x 0 to 100, y 0 to 50. So square x 25 (picture x 75) is red and square x 75
        // (picture x 125) is not.
        Bitmap square = activity.cropView.getCroppedImage();
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        // The middle of the picture: its left half lies in the red quarter.
        assertTrue(red(square, 25, 25));
        assertFalse(red(square, 75, 25));

        // Each tap turns the shown image a quarter; the window stays the largest centred square.
        ImageView shown = (ImageView) activity.cropView.getChildAt(0);
        // After one quarter turn the drawable reports 100x200, and the crop stays 100 on a side.
        activity.rotateButton.performClick();
        assertEquals(100, shown.getDrawable().getIntrinsicWidth());
        assertEquals(200, shown.getDrawable().getIntrinsicHeight());
        assertEquals(100, activity.cropView.getCroppedImage().getHeight());
        // A second turn brings back the 200-wide orientation.
        activity.rotateButton.performClick();
        assertEquals(200, shown.getDrawable().getIntrinsicWidth());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmCropsOnBackgroundTaskAndOpensBlenderWithTheSquare() throws Exception {
        Neev_CropImageActivity activity = openCropScreen();
        // Confirming shows a progress dialog while the crop runs away from the main thread.
        activity.skipImageView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper so the
        // task's completion can post back and finish the activity.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Neev_AdjustBlender.class.getName(), next.getComponent().getClassName());
        // The blender receives the cropped 100x100 square with its red corner in place.
        assertEquals(100, Neev_AdjustBlender.sourceImage.getWidth());
        assertEquals(100, Neev_AdjustBlender.sourceImage.getHeight());
        assertTrue(red(Neev_AdjustBlender.sourceImage, 25, 25));
    }

    @Test
    public void cancelledPickLeavesTheMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.colorBlendButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Clearing the pick leaves only what the cancel itself starts for the null check below.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void skipTextAndClickAreaOpenBlenderWithTheWholeImageSampledToTheScreen() throws Exception {
        // Decoded within the screen's height (470): a 1000x400 picture comes in at a quarter.
        picture = TestGallery.image("big.png", 1000, 400, Color.BLUE);
        // Both the skip text and the click area take the whole-image path; each round starts a new
        // main screen and clears sourceImage.
        for (int id : new int[]{R.id.skip, R.id.click}) {
            Neev_AdjustBlender.sourceImage = null;
            Neev_CropImageActivity activity = openCropScreen();
            activity.findViewById(id).performClick();
            assertEquals(Neev_AdjustBlender.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // 1000/4 = 250 and 400/4 = 100: the whole picture, not a square.
            assertEquals(250, Neev_AdjustBlender.sourceImage.getWidth());
            assertEquals(100, Neev_AdjustBlender.sourceImage.getHeight());
        }
    }

    private Neev_AdjustBlender openBlender() {
        // Skips the main screen and the crop: the blender gets the full 200x100 picture through
        // its static.
        Neev_AdjustBlender.sourceImage = BitmapFactory.decodeFile(picture.getPath());
        return Robolectric.setupActivity(Neev_AdjustBlender.class);
    }

    private static int resId(Drawable drawable) {
        // Robolectric records which resource id each drawable was loaded from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int leftMargin(ImageView view) {
        // The cast assumes blendedImage sits in a RelativeLayout.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Test
    public void modeButtonsSetGradientsAndOffsetDirectionAndSlidersMoveOverlay() {
        Neev_AdjustBlender activity = openBlender();
        // The four modes: button, base gradient, overlay gradient, offset direction.
        Object[][] modes = {
                {activity.leftButton, R.drawable.gradient2, R.drawable.gradient1, -1},
                {activity.rightButton, R.drawable.gradient4, R.drawable.gradient3, 1},
                {activity.left2Button, R.drawable.gradient6, R.drawable.gradient5, -1},
                {activity.right2Button, R.drawable.gradient7, R.drawable.gradient5, 1},
        };
        for (Object[] mode : modes) {
            // The bars are set before the click. After it alpha is 150 whatever the opacity bar
            // shows, while the offset of 40 is applied with the mode's sign.
            activity.opacitySeekBar.setProgress(30);
            activity.offsetSeekBar.setProgress(40);
            ((LinearLayout) mode[0]).performClick();
            // The sign is -1 for the two left modes and +1 for the right ones.
            int sign = (Integer) mode[3];
            assertEquals(mode[1], resId(activity.mainImage.getBackground()));
            assertEquals(mode[2], resId(activity.blendedImage.getBackground()));
            assertEquals(150, activity.blendedImage.getImageAlpha());
            assertEquals(sign * 40, leftMargin(activity.blendedImage));
            // Later bar moves take effect at once: offset 100 shifts by sign times 100, and
            // opacity 80 gives alpha 80.
            activity.offsetSeekBar.setProgress(100);
            assertEquals(sign * 100, leftMargin(activity.blendedImage));
            activity.opacitySeekBar.setProgress(80);
            assertEquals(80, activity.blendedImage.getImageAlpha());
        }

        View panel = activity.seekBarLayout;
        // Settings toggles the panel: a second of fake time lets it slide down by its own height,
        // and the next click brings it back to 0.
        activity.settingsButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(panel.getHeight(), panel.getTranslationY(), 0.5f);
        activity.settingsButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, panel.getTranslationY(), 0.5f);
    }

    @Test
    public void blenderFramesAScreenWideSquareAndOffsetsAtMostHalfOfIt() {
        Neev_AdjustBlender activity = openBlender();
        // Starts in the left mode, 150 px left of a 320 px square; the bar stops at half.
        assertEquals(160, activity.offsetSeekBar.getMax());
        assertEquals(150, activity.offsetSeekBar.getProgress());
        assertEquals(-150, leftMargin(activity.blendedImage));
        // Progress past the maximum clamps at 160, so the margin is -160.
        activity.offsetSeekBar.setProgress(500);
        assertEquals(-160, leftMargin(activity.blendedImage));
        // The whole stretched square is framed, so the saved blend is the whole image.
        assertEquals(320, activity.frameLayout.getWidth());
        assertEquals(320, activity.frameLayout.getHeight());
    }

    @Test
    public void applySavesTheFrameAsJpegAndOpensShareWithItsPath() throws Exception {
        Neev_AdjustBlender activity = openBlender();
        activity.applyButton.performClick();
        assertEquals("Image Saved in Multiple Photo Blender", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved path arrives as the ImagePath string extra.
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Multiple Photo Blender"),
                saved.getParentFile());
        // The name is blurSnap_, then digits, then .jpg.
        assertTrue(saved.getName().matches("blurSnap_\\d+\\.jpg"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // Every JPEG file begins with the bytes FF D8.
        assertTrue(bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
        View frame = activity.frameLayout;
        // Redraws the frame and compares it with the decoded JPEG on a 60-pixel grid, allowing a
        // summed RGB difference under 24 for compression loss.
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(drawn.getWidth(), jpeg.getWidth());
        assertEquals(drawn.getHeight(), jpeg.getHeight());
        for (int x = 10; x < drawn.getWidth(); x += 60) {
            for (int y = 10; y < drawn.getHeight(); y += 60) {
                int a = drawn.getPixel(x, y), b = jpeg.getPixel(x, y);
                assertTrue(Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b)) < 24);
            }
        }

        activity.backButton.performClick();
        // Back clears the static snapshot and finishes with RESULT_OK.
        assertNull(Neev_AdjustBlender.snapshotBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applyWithItsFolderGoneToastsTheErrorAndOpensNothing() {
        Neev_AdjustBlender activity = openBlender();
        // File.delete removes a folder only if it is empty. With the folder gone the save fails,
        // the error toast shows and share is not started.
        assertTrue(activity.saveDirectory.delete());
        activity.applyButton.performClick();
        assertEquals("Error in Image Saved ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareShowsTheImageAndSendsTheFileThroughTheChooser() {
        // ShareActivity needs only the path extra; the 200x100 picture is used as it is.
        Intent intent = new Intent().putExtra("ImagePath", picture.getPath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        // Shown at its full 200-pixel width with the red corner intact.
        assertEquals(200, shown.getWidth());
        assertTrue(red(shown, 10, 10));
        activity.findViewById(R.id.share_button).performClick();
        // Share wraps an ACTION_SEND of image/jpeg, with the file's uri as EXTRA_STREAM, in a
        // chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.share_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
