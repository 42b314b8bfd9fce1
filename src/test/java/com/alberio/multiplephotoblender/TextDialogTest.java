/*
 * Drives the editor's text dialog under Robolectric with native graphics. It covers entering text,
 * styling the preview by font, size, emboss, gradient shader and colour, and turning the text into
 * stickers on the editor's frame. openTextDialog builds the editor over a plain 200x150 blue
 * bitmap and opens the dialog. done types into editor.textInput, presses Done and idles the main
 * looper, and most tests call it first, since styling acts on entered text. The colour tests open
 * the AlertDialog picker and reach its wheel, bars and hex EditText by a type search through the
 * decor view. Pixel helpers render views and count matching pixels to tell the edit frame and dark
 * text apart.
 */
package com.alberio.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.multiplephotoblender.activities.ActivityEditingimage;
import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Random;
import java.util.function.IntPredicate;

import unnamed.AlphaBar;
import unnamed.ColorWheelView;
import unnamed.LightnessBar;
import unnamed.PreviewClickListener;
import unnamed.TextStickerView;

/** The editor's text dialog, its colour picker and the text stickers it leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDialogTest {

    private ActivityEditingimage editor;
    /**
     * Re-read from editor.textDialog on every open, so a test that reopens the dialog works on the
     * one the editor currently holds.
     */
    private ActivityEditingimage.TextDialog dialog;

    @Before
    public void openTextDialog() {
        // Built in memory rather than through TestGallery, since nothing here reads a file.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        MainActivityTouch.blendedBitmap = photo;
        // The bitmap must be in blendedBitmap before setup() so the editor has a picture to edit.
        editor = Robolectric.buildActivity(ActivityEditingimage.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        openDialog();
    }

    private void openDialog() {
        editor.findViewById(R.id.iv_Text).performClick();
        dialog = editor.textDialog;
        assertTrue(dialog.isShowing());
    }

    private void done(String text) {
        editor.textInput.setText(text);
        dialog.doneButton.performClick();
        // Idling runs work posted by Done, such as layout of the preview, before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneWithEmptyTextSetsTheErrorElseThePreviewShowsTheText() {
        // Empty text only sets an error. The edit layer stays, and the styling panel and close
        // button stay hidden.
        done("");
        assertEquals("Please Enter Text", editor.textInput.getError().toString());
        assertEquals(View.VISIBLE, dialog.editLayer.getVisibility());
        assertEquals(View.GONE, dialog.setData.getVisibility());
        assertEquals(View.GONE, dialog.closeButton.getVisibility());

        // Non-empty text moves to the preview, the input is cleared, and the panels swap.
        done("Hello");
        assertEquals("Hello", editor.textPreview.getText().toString());
        assertEquals("", editor.textInput.getText().toString());
        assertEquals(View.GONE, dialog.editLayer.getVisibility());
        assertEquals(View.VISIBLE, dialog.setData.getVisibility());
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());

        // The edit button swaps the panels back.
        dialog.editTextButton.performClick();
        assertEquals(View.VISIBLE, dialog.editLayer.getVisibility());
        assertEquals(View.GONE, dialog.setData.getVisibility());
    }

    @Test
    public void aFontPickSetsThatTypeface() {
        done("Hello");
        // The spinner holds 14 fonts. Row 6 is labelled Font and drawn in f7, so row n uses file n
        // + 1.
        assertEquals(14, dialog.fontSpinner.getAdapter().getCount());
        TextView row = (TextView) dialog.fontSpinner.getAdapter().getView(6, null, dialog.fontSpinner);
        assertEquals("Font", row.getText().toString());
        // Typefaces from createFromAsset are new objects on each call, so faces are compared by
        // the width they give "Hello".
        assertEquals(width(font(7)), width(row.getTypeface()), 0f);
        // The spinner starts on f1; f7 sets a face of another width.
        assertEquals(width(font(1)), width(editor.textPreview.getTypeface()), 0f);
        // setSelection only queues the selection. Idling delivers the item-selected callback that
        // changes the preview.
        dialog.fontSpinner.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width(font(7)), width(editor.textPreview.getTypeface()), 0f);
        // Without this check, equal widths would make the comparisons above prove nothing.
        assertNotEquals(width(font(1)), width(font(7)), 0f);
    }

    @Test
    public void theSizeBarSetsTheSize() {
        done("Hello");
        // The bar's progress becomes textSize directly. Progress 55 becomes 55 sp, which the
        // preview holds in pixels at the display's scale.
        dialog.sizeSeekBar.setProgress(55);
        assertEquals(55, dialog.textSize);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55, editor.getResources().getDisplayMetrics());
        assertEquals(px, editor.textPreview.getTextSize(), 0.01f);
    }

    @Test
    public void embossAndDebossSetMaskFiltersAndNormalClearsThem() {
        done("Hello");
        dialog.findViewById(R.id.rb_emboss).performClick();
        Object emboss = editor.textPreview.getPaint().getMaskFilter();
        assertTrue(emboss instanceof EmbossMaskFilter);
        dialog.findViewById(R.id.rb_deboss).performClick();
        assertTrue(editor.textPreview.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        // Deboss installs a new EmbossMaskFilter object rather than reusing the emboss one.
        assertNotSame(emboss, editor.textPreview.getPaint().getMaskFilter());
        dialog.findViewById(R.id.rb_normal).performClick();
        // Normal removes the mask filter entirely.
        assertNull(editor.textPreview.getPaint().getMaskFilter());
    }

    @Test
    public void theGradientButtonSetsALinearRadialOrSweepShader() {
        done("Hello");
        // Each press draws 0, 1, 2 in turn, so all three branches run on the laid-out preview.
        dialog.rng = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                // With bound 3, the returned values cycle through 0, 1 and 2 on successive calls.
                return next++ % bound;
            }
        };
        Class<?>[] kinds = {LinearGradient.class, RadialGradient.class, SweepGradient.class};
        for (Class<?> kind : kinds) {
            // The preview is emptied before each press and must read Hello afterwards, so the
            // press puts the entered text back.
            editor.textPreview.setText("");
            dialog.randomGradientButton.performClick();
            assertEquals(kind, editor.textPreview.getPaint().getShader().getClass());
            assertEquals("Hello", editor.textPreview.getText().toString());
            // Each branch also leaves the preview on a software layer.
            assertEquals(View.LAYER_TYPE_SOFTWARE, editor.textPreview.getLayerType());
        }

        // One pixel wide, the radial branch's random radius would be 0.
        editor.textPreview.layout(0, 0, 1, editor.textPreview.getHeight());
        dialog.rng = new Random() {
            @Override
            public int nextInt(int bound) {
                // Always returning 1 picks the radial branch, and every other random draw in the
                // press is 1 too.
                return 1;
            }
        };
        dialog.randomGradientButton.performClick();
        assertEquals(RadialGradient.class, editor.textPreview.getPaint().getShader().getClass());
    }

    @Test
    public void theColourButtonToastsWithoutTextElseOkColoursThePreview() {
        // Before any text is entered, the button toasts and creates no picker.
        dialog.colorPickButton.performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        done("Hello");
        AlertDialog picker = openPicker();
        ColorWheelView wheel = find(picker.getWindow().getDecorView(), ColorWheelView.class);
        // At 0.9 of the radius and 120 degrees, the wheel gives full-saturation hue 120 from the
        // white start, which is pure green.
        touchWheel(wheel, 120);
        // OK closes the picker and colours the preview with the picked colour.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals(Color.GREEN, editor.textPreview.getCurrentTextColor());
    }

    @Test
    public void theWheelAndBarsPickTheColourThatReachesTheEditAndTheSwatch() {
        done("Hello");
        View root = openPicker().getWindow().getDecorView();
        ColorWheelView wheel = find(root, ColorWheelView.class);
        EditText edit = find(root, EditText.class);
        // The swatch is the image inside colorPreview's first child.
        ImageView swatch = wheel.colorPreview.getChildAt(0).findViewById(R.id.image_preview);
        // The picker starts on the activity's initialColor, -1: opaque white.
        assertEquals("#FFFFFFFF", edit.getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) swatch.getDrawable()).getColor());
        int[] heard = new int[1];
        // The added listener keeps only the last colour reported.
        wheel.colorSelectedListeners.add(color -> heard[0] = color);

        touchWheel(wheel, 120);
        assertEquals(Color.GREEN, heard[0]);
        assertEquals("#FF00FF00", edit.getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) swatch.getDrawable()).getColor());

        // Half way along the lightness bar halves the HSV value; the left end of the alpha bar
        // makes it transparent.
        LightnessBar lightness = find(root, LightnessBar.class);
        touch(lightness, lightness.getWidth() / 2f, lightness.getHeight() / 2f);
        // Hue 120, saturation 1, value 0.5: the same green at half value.
        int dark = Color.HSVToColor(new float[] {120f, 1f, 0.5f});
        assertEquals(dark, heard[0]);
        assertEquals(dark, ((ColorDrawable) swatch.getDrawable()).getColor());
        AlphaBar alpha = find(root, AlphaBar.class);
        // The alpha bar's left end gives alpha 0, so only the RGB bits of the dark green remain.
        touch(alpha, 0f, alpha.getHeight() / 2f);
        assertEquals(dark & 0xFFFFFF, heard[0]);
        // The edit shows eight hex digits, alpha first, so here it starts with 00.
        assertEquals(String.format("#%08X", dark & 0xFFFFFF), edit.getText().toString());
    }

    @Test
    public void aSwatchTapPicksTheInitialColourItsTagIndexes() {
        // A wheel built by hand without layout. Only the fields that the swatch click uses are
        // filled in.
        ColorWheelView wheel = new ColorWheelView(editor);
        wheel.initialColors = new Integer[] {Color.RED, Color.BLUE};
        wheel.colorPreview = new LinearLayout(editor);
        for (int i = 0; i < 2; i++) {
            View selector = View.inflate(editor, R.layout.color_selector, null);
            ImageView image = selector.findViewById(R.id.image_preview);
            // The tag is the index into initialColors that the click listener reads.
            image.setTag(i);
            image.setOnClickListener(new PreviewClickListener(wheel));
            wheel.colorPreview.addView(selector);
        }
        int[] heard = new int[1];
        wheel.colorSelectedListeners.add(color -> heard[0] = color);
        wheel.colorPreview.getChildAt(1).findViewById(R.id.image_preview).performClick();
        assertEquals(Color.BLUE, heard[0]);
        // Tapping index 1 reports blue, records selection 1 and gives that swatch's container a
        // white background.
        assertEquals(1, wheel.colorSelection);
        assertEquals(Color.WHITE, ((ColorDrawable) wheel.colorPreview.getChildAt(1).getBackground()).getColor());
        wheel.colorPreview.getChildAt(0).findViewById(R.id.image_preview).performClick();
        assertEquals(Color.RED, heard[0]);
        // Tapping another swatch clears the earlier one's background to transparent.
        assertEquals(0, ((ColorDrawable) wheel.colorPreview.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void closeAddsTheTextAsAStickerAndATouchPutsAnEarlierOneInEdit() {
        done("Hello");
        // Close hides the dialog. Idling lets the new sticker be added as the last child of
        // mainFrame.
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        TextStickerView first = (TextStickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
        assertSame(first, editor.activeTextSticker);
        assertTrue(editor.layers.contains(first));
        // The snapshot has the text layer's width, so it is that layer rendered.
        assertEquals(dialog.textLayer.getWidth(), editor.snapshot.getWidth());
        // The snapshot holds the dark text, and the sticker draws it.
        IntPredicate dark = pixel -> Color.alpha(pixel) == 255 && Color.red(pixel) < 0x40;
        assertTrue(count(editor.snapshot, dark) > 0);
        assertTrue(count(draw(first), dark) > 0);
        assertTrue(inEdit(first));

        // Reopening re-reads the dialog and adds a second sticker, which takes over edit mode.
        openDialog();
        done("World");
        dialog.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextStickerView second = (TextStickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
        assertSame(second, editor.activeTextSticker);
        assertTrue(inEdit(second));
        assertFalse(inEdit(first));

        // A tap on the earlier sticker makes it active again and takes the second out of edit
        // mode.
        touch(first, first.getWidth() / 2f, first.getHeight() / 2f);
        assertSame(first, editor.activeTextSticker);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));
    }

    private AlertDialog openPicker() {
        dialog.colorPickButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        return picker;
    }

    /** Touches the wheel at 0.9 of its half size, at the given angle (degrees, clockwise). */
    private static void touchWheel(ColorWheelView wheel, double degrees) {
        // half is half the smaller side, and 0.9 of it keeps the touch inside the wheel.
        float half = Math.min(wheel.getWidth(), wheel.getHeight()) / 2f;
        double angle = Math.toRadians(degrees);
        // Screen y grows downward, so angles from the +x axis run clockwise. At 120 degrees the
        // touch lands below and to the left of the centre.
        touch(wheel, wheel.getWidth() / 2f + (float) (0.9 * half * Math.cos(angle)),
                wheel.getHeight() / 2f + (float) (0.9 * half * Math.sin(angle)));
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        // A down and an up at the same point and time make a tap.
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    private Typeface font(int n) {
        // Font n is the asset font/f<n>.ttf.
        return Typeface.createFromAsset(editor.getAssets(), "font/f" + n + ".ttf");
    }

    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // Fixed size and text, so the measured width depends only on the face.
        paint.setTextSize(30);
        return paint.measureText("Hello");
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The edit frame is the only pure white a text sticker draws. */
    private static boolean inEdit(View sticker) {
        return count(draw(sticker), pixel -> pixel == Color.WHITE) > 0;
    }

    private static int count(Bitmap bitmap, IntPredicate test) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads every pixel row by row into one array, which the predicate then counts.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return (int) Arrays.stream(pixels).filter(test).count();
    }

    private static <T> T find(View view, Class<T> type) {
        // A depth-first, pre-order search: it returns the first match, the view itself included,
        // or null if none is found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
