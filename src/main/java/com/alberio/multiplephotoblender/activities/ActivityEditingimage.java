/*
 * Runs the editing screen for a finished blend. onCreate takes the static bitmap from
 * MainActivityTouch and shows it in editImage and on twenty-three filter buttons, each tinted with
 * the color matrix that a click on it applies to editImage. onClick drives the toolbar, and each
 * choice opens a panel: filters, a gradient gallery that mirrors the image and tints baseImage,
 * overlays with an opacity bar, the sticker strip, or TextDialog, which turns styled text into a
 * TextStickerView. Stickers are stacked on mainFrame and recorded in layers. Saving takes them out
 * of edit mode, draws mainFrame into a JPEG and opens ShareActivity.
 */
package com.alberio.multiplephotoblender.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.multiplephotoblender.R;
import com.alberio.multiplephotoblender.Views.HorizontalListView;
import com.alberio.multiplephotoblender.extra.ShareActivity;
import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AlphaBar;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ColorConfirmClickListener;
import unnamed.ColorConfirmListener;
import unnamed.ColorDialogBuilder;
import unnamed.ColorSelectedListener;
import unnamed.ColorUtils;
import unnamed.ColorWheelView;
import unnamed.EffectHelper;
import unnamed.FontAdapter;
import unnamed.GradientAdapter;
import unnamed.LightnessBar;
import unnamed.OnStickerSelectedListener;
import unnamed.OverlayAdapter;
import unnamed.OverlayItem;
import unnamed.PreviewClickListener;
import unnamed.RandomGradient;
import unnamed.ScanCompletedListener;
import unnamed.StickerAdapter;
import unnamed.StickerItem;
import unnamed.StickerView;
import unnamed.TextStickerOperationListener;
import unnamed.TextStickerView;

/**
 * Implements three callbacks itself. View.OnClickListener serves the toolbar, save and filter
 * buttons, AdapterView.OnItemClickListener serves the gradient gallery, and
 * OnStickerSelectedListener lets it be passed to StickerAdapter as this in onCreate.
 */
public class ActivityEditingimage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnStickerSelectedListener {

    /**
     * Static, so it is shared by every instance of this screen. onCreate copies
     * MainActivityTouch.blendedBitmap into it, and the same bitmap object is then set on editImage
     * and on every filter button.
     */
    public static Bitmap sourceBitmap;
    public static Uri sourceUri;
    /**
     * Lays out the sticker RecyclerView horizontally, starting from the first item.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The twenty-two buttons ef1 to ef22 each show sourceBitmap through their own color filter,
     * set in onCreate. A click on one goes to onClick, which applies the same filter to editImage.
     */
    public ImageView filter10Button;
    public ImageView filter11Button;
    public ImageView filter12Button;
    public ImageView filter13Button;
    public ImageView filter14Button;
    public ImageView filter15Button;
    public ImageView filter16Button;
    public ImageView filter17Button;
    public ImageView filter18Button;
    public ImageView filter19Button;
    public ImageView filter1Button;
    public ImageView filter20Button;
    public ImageView filter21Button;
    public ImageView filter22Button;
    public ImageView filter2Button;
    public ImageView filter3Button;
    public ImageView filter4Button;
    public ImageView filter5Button;
    public ImageView filter6Button;
    public ImageView filter7Button;
    public ImageView filter8Button;
    public ImageView filter9Button;
    /**
     * Closes this screen without saving, as the system back key does in onBackPressed.
     */
    public ImageView backButton;
    /**
     * Holds the filter buttons. It is hidden at start and whenever another panel opens.
     */
    public HorizontalScrollView effectScroll;
    public ImageView effectButton;
    /**
     * Every StickerView and TextStickerView added to mainFrame, in the order they were added. It
     * is created at the end of onCreate, before any click can add to it.
     */
    public ArrayList<View> layers;
    /**
     * Shows the edited image. Filters replace its color filter, and the gradient button replaces
     * its bitmap with a mirrored copy.
     */
    public ImageView editImage;
    /**
     * Starts at 2 and becomes 1 only when the gradient button is pressed. onItemClick changes
     * baseImage only in mode 1, so gradient gallery clicks do nothing until then.
     */
    public int editMode = 2;
    public ImageView gradientButton;
    public HorizontalListView gradientGallery;
    public FrameLayout mainFrame;
    /**
     * The StickerItem built last by onCreate's loop. Each pass of the loop replaces it.
     */
    public StickerItem lastItem;
    /**
     * The sticker strip panel. It is only ever set to VISIBLE or INVISIBLE, never GONE, so it
     * keeps its space in the layout.
     */
    public RelativeLayout stickerLayout;
    public RecyclerView recycler;
    /**
     * Nothing in this class assigns it again, so the text color picker always opens from opaque
     * white.
     */
    public int initialColor = Color.WHITE;
    public ImageView stickerButton;
    public StickerAdapter stickerAdapter;
    /**
     * Twenty-six drawable ids. onCreate wraps each one in a StickerItem, and stickers lists them
     * in this order.
     */
    public int[] stickerResIds = {
            R.drawable.s60,R.drawable.s61,R.drawable.s62,R.drawable.s63,R.drawable.s64,R.drawable.s65,
            R.drawable.s66,R.drawable.s67,R.drawable.s68,R.drawable.s69,R.drawable.s70,R.drawable.s71,
            R.drawable.s72,R.drawable.s73,R.drawable.s74,R.drawable.s75,R.drawable.s76,R.drawable.s77,
            R.drawable.s78,R.drawable.s79,R.drawable.s80,R.drawable.s81,R.drawable.s82,R.drawable.s83,
            R.drawable.s84,R.drawable.s85};
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * A new TextDialog is made on each text button click, so dialog state such as the size of 30
     * starts fresh each time.
     */
    public TextDialog textDialog;
    public ImageView textButton;
    public ImageView saveButton;

    ///////////////////Overlay Effects////////////////////
    public SeekBar opacitySeekBar;
    /**
     * Built by loadOverlays, with index 0 as the empty entry. onCreate calls loadOverlays twice,
     * so this field holds the second list while overlayAdapter holds the first. Both lists have
     * the same entries in the same order, so a gallery position picks the matching item here.
     */
    public ArrayList<OverlayItem> overlays;
    /**
     * Drawn with the chosen overlay. Its alpha comes from opacitySeekBar through
     * OpacityChangeListener.
     */
    public ImageView overlayImage;
    public LinearLayout overlayLayout;
    public OverlayAdapter overlayAdapter;
    public ImageView overlayButton;
    /**
     * Receives the chosen gradient drawable in mode 1, at half opacity.
     */
    public ImageView baseImage;
    public HorizontalListView overlayGallery;

    /**
     * Bound to mainFrame. A tap on the frame hides the overlay panel, the opacity bar, the overlay
     * gallery, the gradient gallery and the filter strip. The sticker strip is left as it is.
     */
    public class ClearLayersClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            overlayLayout.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.GONE);
            overlayGallery.setVisibility(View.GONE);
            findViewById(R.id.gradientGallery).setVisibility(View.GONE);
            effectScroll.setVisibility(View.GONE);
        }
    }

    public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales progress by 2.5 into the 0 to 255 alpha range of ImageView.setAlpha(int).
            // Progress 50 gives 125 and progress 100 gives 250. The cast truncates, so progress 3
            // gives 7.5, stored as 7.
            overlayImage.setAlpha((int) (progress * 2.5));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public class OverlayItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Position 0 is the empty entry that loadOverlays puts first, so it removes the
            // overlay instead of loading a drawable.
            if (pos == 0) {
                overlayImage.setImageDrawable(null);
            } else {
                // FIT_XY stretches the overlay to the view's full bounds whatever its aspect
                // ratio.
                overlayImage.setImageDrawable(getResources().getDrawable(overlays.get(pos).overlayResId));
                overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    /**
     * Registered in the wheel's colorSelectedListeners. With an empty body, the text color changes
     * only on confirmation, through ColorDialogCallback.
     */
    public class ColorChangeListener implements ColorSelectedListener {

        @Override
        public void onColorSelected(int color) {}
    }

    /**
     * Receives the color confirmed by the OK button through ColorConfirmClickListener and sets it
     * on textPreview. By then textPreview is the preview inside TextDialog, because
     * TextDialog.onCreate rebinds that field.
     */
    public class ColorDialogCallback
            implements ColorConfirmListener {

        @Override
        public void onColorConfirmed(int color) {
            textPreview.setTextColor(color);
        }
    }

    /**
     * Handles the cancel button. With an empty body, cancelling leaves the text color unchanged.
     */
    public class ColorCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }


    /**
     * Finds every view once and stores it in a field. The order matters: sourceBitmap is read
     * before editImage and the filter buttons use it, overlayImage is found before the opacity
     * bar's progress is set, and layers exists before any sticker can be chosen.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imageediting);

        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read before editImage and the filter buttons get their bitmap below, so all of them show
        // the blend made in MainActivityTouch.
        ActivityEditingimage.sourceBitmap = MainActivityTouch.blendedBitmap;

        overlayLayout = (LinearLayout) findViewById(R.id.lloverlay);
        overlayGallery = (HorizontalListView) findViewById(R.id.grid_Theme);

        // Must run before the adapter is built, because OverlayAdapter is handed the overlays
        // list.
        loadOverlays();
        overlayAdapter = new OverlayAdapter(this, overlays);
        overlayGallery.setAdapter(overlayAdapter);
        // Clicks go to OverlayItemClickListener, which indexes overlays by the same position.
        overlayGallery.setOnItemClickListener(new OverlayItemClickListener());
        overlayImage = (ImageView) findViewById(R.id.overimage);
        overlayButton = (ImageView) findViewById(R.id.iv_Overlay);
        overlayButton.setOnClickListener(this);

        baseImage = (ImageView) findViewById(R.id.image);
        editImage = (ImageView) findViewById(R.id.image_new);
        editImage.setImageBitmap(sourceBitmap);

        gradientGallery = (HorizontalListView)findViewById(R.id.gradientGallery);
        gradientGallery.setAdapter(new GradientAdapter(this));
        // Gallery clicks come to this activity's onItemClick, which acts only when editMode is 1.
        gradientGallery.setOnItemClickListener(this);

        gradientButton = (ImageView)findViewById(R.id.iv_Gredient);
        gradientButton.setOnClickListener(this);

        mainFrame = (FrameLayout)findViewById(R.id.frame_main);
        mainFrame.setOnClickListener(new ClearLayersClickListener());
        effectButton = (ImageView)findViewById(R.id.iv_Effect);
        effectButton.setOnClickListener(this);

        effectScroll = (HorizontalScrollView)findViewById(R.id.HL_Effact);

        textButton = (ImageView)findViewById(R.id.iv_Text);
        textButton.setOnClickListener(this);
        stickerButton = (ImageView)findViewById(R.id.iv_Sticker);
        stickerButton.setOnClickListener(this);
        saveButton = (ImageView)findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);

        opacitySeekBar = (SeekBar)findViewById(R.id.sb_Theme_Opacity);
        // Hidden until the overlay button shows it.
        opacitySeekBar.setVisibility(View.GONE);
        opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener());
        // Set after the listener is attached, so a change to 50 reaches OpacityChangeListener and
        // sets the overlay alpha to 125. overlayImage was already found, so the listener can use
        // it.
        opacitySeekBar.setProgress(50);
        loadOverlays();

        ////////////////////Effects//////////////////

        originalFilter = (ImageView)findViewById(R.id.ef_original);
        originalFilter.setOnClickListener(this);
        filter1Button = (ImageView)findViewById(R.id.ef1);
        filter1Button.setOnClickListener(this);
        filter2Button = (ImageView)findViewById(R.id.ef2);
        filter2Button.setOnClickListener(this);
        filter3Button = (ImageView)findViewById(R.id.ef3);
        filter3Button.setOnClickListener(this);
        filter4Button = (ImageView)findViewById(R.id.ef4);
        filter4Button.setOnClickListener(this);
        filter5Button = (ImageView)findViewById(R.id.ef5);
        filter5Button.setOnClickListener(this);
        filter6Button = (ImageView)findViewById(R.id.ef6);
        filter6Button.setOnClickListener(this);
        filter7Button = (ImageView)findViewById(R.id.ef7);
        filter7Button.setOnClickListener(this);
        filter8Button = (ImageView)findViewById(R.id.ef8);
        filter8Button.setOnClickListener(this);
        filter9Button = (ImageView)findViewById(R.id.ef9);
        filter9Button.setOnClickListener(this);
        filter10Button = (ImageView)findViewById(R.id.ef10);
        filter10Button.setOnClickListener(this);
        filter11Button = (ImageView)findViewById(R.id.ef11);
        filter11Button.setOnClickListener(this);
        filter12Button = (ImageView)findViewById(R.id.ef12);
        filter12Button.setOnClickListener(this);
        filter13Button = (ImageView)findViewById(R.id.ef13);
        filter13Button.setOnClickListener(this);
        filter14Button = (ImageView)findViewById(R.id.ef14);
        filter14Button.setOnClickListener(this);
        filter15Button = (ImageView)findViewById(R.id.ef15);
        filter15Button.setOnClickListener(this);
        filter16Button = (ImageView)findViewById(R.id.ef16);
        filter16Button.setOnClickListener(this);
        filter17Button = (ImageView)findViewById(R.id.ef17);
        filter17Button.setOnClickListener(this);
        filter18Button = (ImageView)findViewById(R.id.ef18);
        filter18Button.setOnClickListener(this);
        filter19Button = (ImageView)findViewById(R.id.ef19);
        filter19Button.setOnClickListener(this);
        filter20Button = (ImageView)findViewById(R.id.ef20);
        filter20Button.setOnClickListener(this);
        filter21Button = (ImageView)findViewById(R.id.ef21);
        filter21Button.setOnClickListener(this);
        filter22Button = (ImageView)findViewById(R.id.ef22);
        filter22Button.setOnClickListener(this);
        // Each array is a row-major 4x5 ColorMatrix. Each row gives one output channel (R, G, B,
        // A) as weights on the input R, G, B and A plus a constant offset, and results are clamped
        // to 0 to 255. This first one is the identity and leaves every pixel as it is.
        float[] matrix = new float[] {
                1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
        originalFilter.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Each color channel becomes the same weighted sum 0.213R + 0.715G + 0.072B, so the result
        // is gray. The weights add up to 1.0, so white 255,255,255 stays 255, and pure green
        // 0,255,0 becomes about 182 in every channel.
        matrix = new float[] {
                0.213F, 0.715F, 0.072F, 0.0F, 0.0F,
                0.213F, 0.715F, 0.072F, 0.0F, 0.0F,
                0.213F, 0.715F, 0.072F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
        filter1Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The ef2 look comes from EffectHelper.applyEffect. onClick calls the same helper on
        // editImage, so the button and the result match.
        EffectHelper.applyEffect(filter2Button);
        // Red is halved and green is scaled to 0.2. Blue is multiplied by -1.8, which clamps to 0
        // for any blue above 0. Alpha becomes A minus R, so an opaque pixel with red 100 ends with
        // alpha 155, and one with red 255 turns fully transparent.
        matrix = new float[] {
                0.5F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.2F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, -1.80F, 0.0F, 0.0F,
                -1.0F,0.0F, 0.0F, 1.0F, 0.0F
        };
        filter3Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Strong contrast stretch: each channel becomes 3.2x - 280.5. Input 88 gives 1.1 and input
        // 128 gives 129.1. Inputs up to 87 clamp to 0 and inputs from 168 up clamp to 255.
        matrix = new float[] {
                3.2F, 0.0F, 0.0F, 0.0F, -280.5F,
                0.0F, 3.2F, 0.0F, 0.0F, -280.5F,
                0.0F, 0.0F, 3.2F, 0.0F, -280.5F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
        filter4Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Gentler contrast: 1.5x - 63.75 keeps 127.5 fixed, maps 42.5 to 0 and maps 212.5 to 255,
        // clamping outside that range.
        matrix = new float[] {
                1.5F, 0.0F, 0.0F, 0.0F, -63.75F,
                0.0F, 1.5F, 0.0F, 0.0F, -63.75F,
                0.0F, 0.0F, 1.5F, 0.0F, -63.75F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
        filter5Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Doubles each color channel, so values from 128 up clamp to 255. It also halves alpha, so
        // an opaque pixel ends at 127.5, half transparent.
        matrix = new float[] {
                2.00F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 2.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 2.00F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.5F, 0.0F
        };
        filter6Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Doubles each color channel like the previous matrix but keeps alpha as it is.
        matrix = new float[] {
                2.00F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 2.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 2.00F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                -0.1F, -0.1F,-0.1F, 0.0F, 1.0F
        };
        filter7Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Every pixel's color becomes the constant 60,60,90, and alpha becomes 255 minus the
        // pixel's gray level. Black stays fully opaque and white turns fully transparent, so dark
        // areas show as a solid tint.
        matrix = new float[] {
                0.0F, 0.0F, 0.0F, 0.0F, 60.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 60.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 90.0F,
                -0.213F, -0.715F, -0.072F, 0.0F, 255.0F
        };
        filter8Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Subtracts 60 from red and green and 90 from blue, clamping at 0. This darkens the image
        // and lowers blue the most.
        matrix = new float[] {
                1.0F, 0.0F, 0.0F, 0.0F, -60.0F,
                0.0F, 1.0F, 0.0F, 0.0F, -60.0F,
                0.0F, 0.0F, 1.0F, 0.0F, -90.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
        filter9Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Same color shift as the previous matrix. Alpha is the gray level plus 255, which clamps
        // to 255 for every pixel, so the result is fully opaque even where the source was
        // transparent.
        matrix = new float[] {
                1.0F, 0.0F, 0.0F, 0.0F, -60.0F,
                0.0F, 1.0F, 0.0F, 0.0F, -60.0F,
                0.0F, 0.0F, 1.0F, 0.0F, -90.0F,
                0.213F, 0.715F, 0.072F, 0.0F, 255.0F
        };
        filter10Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Same color shift, with alpha set to 255 minus the gray level, so bright areas fade out
        // as in the ef8 matrix.
        matrix = new float[] {
                1.0F, 0.0F, 0.0F, 0.0F, -60.0F,
                0.0F, 1.0F, 0.0F, 0.0F, -60.0F,
                0.0F, 0.0F, 1.0F, 0.0F, -90.0F,
                -0.213F, -0.715F, -0.072F, 0.0F, 255.0F
        };
        filter11Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Adds 90 to blue and keeps red and green. The alpha row, gray level plus 255, clamps to
        // 255, so every pixel becomes opaque.
        matrix = new float[] {
                1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F, 90.0F,
                0.213F, 0.715F, 0.072F, 0.0F, 255.0F
        };
        filter12Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // All color channels become 0 and alpha takes the red value. Red 255 gives opaque black
        // and red 0 gives full transparency, so the image becomes a black silhouette shaped by its
        // red channel.
        matrix = new float[] {
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                1.0F, 0.0F, 0.0F, 0.0F, 0.0F
        };
        filter13Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // From here to ef22 each matrix only scales the four channels, with no offsets. Here red
        // gains 37.5 percent, so red 200 becomes 275 and clamps to 255. Alpha is scaled by about
        // 1.68, which keeps opaque pixels at 255 and makes semi-transparent ones more opaque.
        matrix = new float[] {
                1.375F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.390625F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.1640625F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.6796875F, 0.0F
        };
        filter14Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Raises red most, by about 52 percent, then green by about 20 percent. Blue changes by
        // less than 2 percent.
        matrix = new float[] {
                1.5234375F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.203125F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.015625F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.28125F, 0.0F
        };
        filter15Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Raises blue by 50 percent and green by about 37 percent, leaving red nearly as it is.
        matrix = new float[] {
                1.0390625F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.3671875F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.5F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.4921875F, 0.0F
        };
        filter16Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Raises red and green by about 56 percent each and keeps blue, so a mid gray of 128
        // becomes about 200,200,128.
        matrix = new float[] {
                1.5625F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.565625F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.5234375F, 0.0F
        };
        filter17Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Raises green by about 62 percent and blue by about 41 percent, and lowers red slightly.
        // Alpha is scaled by about 0.80, so an opaque pixel ends near 205.
        matrix = new float[] {
                0.9609375F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.6171875F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.40625F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.8046875F, 0.0F
        };
        filter18Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Lowers red to about 71 percent and raises green and blue by about 34 and 36 percent.
        // Alpha is nearly doubled.
        matrix = new float[] {
                0.7109375F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.34375F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.35625F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.9921875F, 0.0F
        };
        filter19Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A mild boost: green by 25 percent, blue by about 14 percent and red by about 7 percent.
        matrix = new float[] {
                1.0703125F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.25F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.140625F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.4140625F, 0.0F
        };
        filter20Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Keeps about 120 percent of red but cuts green to about 67 percent and blue to about 40
        // percent. Alpha is scaled by about 0.73, so an opaque pixel drops to about 185.
        matrix = new float[] {
                1.1953125F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.671875F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.3984375F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.7265625F, 0.0F
        };
        filter21Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Same color scaling as the ef21 matrix. Only alpha differs: it is scaled by about 1.87,
        // so opaque pixels stay opaque.
        matrix = new float[] {
                1.1953125F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.671875F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.3984375F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.8671875F, 0.0F
        };
        filter22Button.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Every button shows the same sourceBitmap object and only its color filter differs, so
        // these previews never alter the bitmap itself.
        originalFilter.setImageBitmap(sourceBitmap);
        filter1Button.setImageBitmap(sourceBitmap);
        filter2Button.setImageBitmap(sourceBitmap);
        filter3Button.setImageBitmap(sourceBitmap);
        filter4Button.setImageBitmap(sourceBitmap);
        filter5Button.setImageBitmap(sourceBitmap);
        filter6Button.setImageBitmap(sourceBitmap);
        filter7Button.setImageBitmap(sourceBitmap);
        filter8Button.setImageBitmap(sourceBitmap);
        filter9Button.setImageBitmap(sourceBitmap);
        filter10Button.setImageBitmap(sourceBitmap);
        filter11Button.setImageBitmap(sourceBitmap);
        filter12Button.setImageBitmap(sourceBitmap);
        filter13Button.setImageBitmap(sourceBitmap);
        filter14Button.setImageBitmap(sourceBitmap);
        filter15Button.setImageBitmap(sourceBitmap);
        filter16Button.setImageBitmap(sourceBitmap);
        filter17Button.setImageBitmap(sourceBitmap);
        filter18Button.setImageBitmap(sourceBitmap);
        filter19Button.setImageBitmap(sourceBitmap);
        filter20Button.setImageBitmap(sourceBitmap);
        filter21Button.setImageBitmap(sourceBitmap);
        filter22Button.setImageBitmap(sourceBitmap);

        // The filter strip starts hidden. The effect button shows it.
        effectScroll.setVisibility(View.GONE);

        // Looked up in the activity layout here. TextDialog.onCreate later points these same
        // fields at the dialog's own views, and the dialog code and ColorDialogCallback then use
        // those views.
        textPreview = (TextView)findViewById(R.id.TV_Text);
        textInput = (EditText)findViewById(R.id.ET_text);
        stickerLayout = (RelativeLayout)findViewById(R.id.rlCrown);
        recycler = (RecyclerView)findViewById(R.id.rvCrown);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Reset the pending scroll to the first item and request a new layout
        layoutManager.scrollToPosition(0);
        // The strip's size does not depend on its contents, so adapter changes need not re-measure
        // it.
        recycler.setHasFixedSize(true);
        // Builds one StickerItem per id, in array order. StickerAdapter receives this activity,
        // which implements OnStickerSelectedListener.
        int count = stickerResIds.length;
        for (int i = 0; i < count; i++) {
            lastItem = new StickerItem();
            lastItem.resId = stickerResIds[i];
            stickers.add(lastItem);
        }
        stickerAdapter = new StickerAdapter(stickers, this);
        recycler.setAdapter(stickerAdapter);
        layers = new ArrayList<>();
    }

    /**
     * The latest text layer rendered by TextDialog's close button. Each close replaces it and
     * hands it to a new TextStickerView.
     */
    public Bitmap snapshot;

    /**
     * Dialog for composing a text sticker. The Done button moves typed text into textPreview, and
     * the font, size, color, random gradient and emboss controls style that preview. The close
     * button draws the styled layer into snapshot and adds it to mainFrame.
     */
    public class TextDialog extends Dialog
            implements View.OnClickListener {

        public FontAdapter fontAdapter;

        /**
         * Mirrors the size bar's progress, in sp. It starts at 30, the same as the bar's starting
         * progress.
         */
        public int textSize = 30;
        public SeekBar sizeSeekBar;
        public Spinner fontSpinner;
        public ImageView colorPickButton,closeButton;
        public TextView doneButton,randomGradientButton;
        public FrameLayout textLayer;
        /**
         * The activity passed to the constructor. It is used for toasts, assets and the input
         * method service.
         */
        public Activity owner;
        /**
         * Filled with fourteen fonts in onCreate and given to FontAdapter. FontSelectListener
         * loads its own Typeface from the same file for each choice.
         */
        public ArrayList<Typeface> fonts;
        public LinearLayout setData;
        public LinearLayout editLayer;
        public ImageView editTextButton;
        public RandomGradient gradientMaker;
        /**
         * Chooses among the three gradient kinds.
         */
        public Random rng = new Random();
        public RadioGroup maskGroup;
        /**
         * Size of textPreview in pixels when the random gradient button was last pressed.
         */
        public int gradientWidth;
        public int gradientHeight;
        /**
         * The last random gradient. It is set on the preview's paint so the text is filled with
         * it.
         */
        public Shader gradientShader;

        public TextDialog(Activity activity) {
            super(activity);
            fonts = new ArrayList<>();
            textSize = 30;
            owner = activity;
        }


        /**
         * Handles the four dialog buttons by id. Any other id is ignored.
         */
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.dailog_close:

                    // Draws textLayer, the frame holding the styled preview, into a bitmap of its
                    // current size. The layer must be laid out with a non-zero size, since
                    // Bitmap.createBitmap throws for a width or height of zero.
                    snapshot = Bitmap.createBitmap(textLayer.getWidth(), textLayer.getHeight(), Bitmap.Config.ARGB_8888);
                    textLayer.draw(new Canvas(snapshot));

                    TextStickerView textSticker = new TextStickerView(ActivityEditingimage.this);
                    // The sticker gets the snapshot bitmap rather than the live views, so later
                    // changes to the dialog's views are not drawn into it.
                    textSticker.setBitmap(snapshot);
                    // The text sticker fills the frame, centred. It is added last, which puts it
                    // on top of the image and of earlier stickers.
                    mainFrame.addView(textSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    // Recorded in layers together with the image stickers, in stacking order.
                    layers.add(textSticker);
                    // Only one text sticker is kept in edit mode. The previous one, held in
                    // activeTextSticker, is switched off before that field moves to the new sticker.
                    textSticker.setInEdit(true);
                    if (activeTextSticker != null) {
                        activeTextSticker.setInEdit(false);
                    }
                    activeTextSticker = textSticker;
                    textSticker.setInEdit(true);
                    textSticker.setOperationListener(new TextStickerOperationListener(ActivityEditingimage.this, textSticker));
                    // Dismissing ends this dialog. The next text button click builds a new one.
                    dismiss();
                    break;
                case R.id.colorpic:

                    if(textPreview.getText().toString().isEmpty()){
                        // The picker only opens once the preview has text.
                        Toast.makeText(owner, "Text Is Not Found, Please Insert Text First.",Toast.LENGTH_LONG).show();
                    }else{
                        // A new picker builder is made on every press.
                        ColorDialogBuilder dialog=new ColorDialogBuilder(ActivityEditingimage.this);
                        // The value of initialColor becomes the picker's first initial color. As
                        // an ARGB int, its start value is opaque white.
                        dialog.initialColors[0] = initialColor;
                        dialog.colorPicker.setRenderer(ColorUtils.getRenderer(ColorWheelView.WheelType.FLOWER));
                        dialog.colorPicker.setDensity(12);
                        dialog.colorPicker.colorSelectedListeners.add(new ColorChangeListener());
                        // OK goes through ColorConfirmClickListener to ColorDialogCallback, which
                        // colors textPreview. Cancel does nothing.
                        dialog.alertBuilder.setPositiveButton("ok", new ColorConfirmClickListener(dialog, new ColorDialogCallback()));
                        dialog.alertBuilder.setNegativeButton("cancel", new ColorCancelListener());
                        // Turns on the hex edit box, so the colorEditEnabled branch below always
                        // runs for this dialog.
                        dialog.colorEditEnabled = true;
                        dialog.colorPicker.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));

                        // Assemble the picker dialog's views by hand, then show it
                        ColorWheelView colorPicker;
                        int count;
                        LinearLayout colorLayout;
                        LinearLayout preview;
                        ImageView image;
                        LinearLayout colorSelector;
                        LinearLayout.LayoutParams editParams;
                        LinearLayout.LayoutParams lp;
                        int maxLength = 7;
                        // Every view below is made with the alert builder's context.
                        Context context = dialog.alertBuilder.getContext();

                        ColorWheelView wheel = dialog.colorPicker;
                        Integer[] initialColors = dialog.initialColors;
                        // getStartIndex picks which initial color the wheel starts on. The wheel
                        // gets the array and that index before its color is set.
                        int startIndex = dialog.getStartIndex(initialColors);
                        wheel.initialColors = initialColors;
                        wheel.colorSelection = startIndex;
                        Integer startColor = initialColors[startIndex];
                        // A null start color falls back to opaque white.
                        wheel.setColor((startColor == null) ? Color.WHITE : startColor, true);
                        dialog.colorPicker.setShowBorder(dialog.borderEnabled);

                        // The lightness and alpha sliders are added only when the builder enables
                        // them. Each one is linked to the wheel and starts at the same start
                        // color.
                        if (dialog.lightnessSliderEnabled) {
                            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    ColorDialogBuilder.getDimension(context, R.dimen.default_slider_height));
                            dialog.lightnessSlider = new LightnessBar(context);
                            dialog.lightnessSlider.setLayoutParams(lp);
                            dialog.pickerContainer.addView(dialog.lightnessSlider);
                            dialog.colorPicker.setLightnessSlider(dialog.lightnessSlider);
                            dialog.lightnessSlider.setColor(dialog.getStartColor(dialog.initialColors));
                            dialog.lightnessSlider.setShowBorder(dialog.borderEnabled);
                        }
                        if (dialog.alphaSliderEnabled) {
                            editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    ColorDialogBuilder.getDimension(context, R.dimen.default_slider_height));
                            dialog.alphaSlider = new AlphaBar(context);
                            dialog.alphaSlider.setLayoutParams(editParams);
                            dialog.pickerContainer.addView(dialog.alphaSlider);
                            dialog.colorPicker.setAlphaSlider(dialog.alphaSlider);
                            dialog.alphaSlider.setColor(dialog.getStartColor(dialog.initialColors));
                            dialog.alphaSlider.setShowBorder(dialog.borderEnabled);
                        }
                        if (dialog.colorEditEnabled) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The edit box is inflated and added hidden. Its first filter set is
                            // replaced below once the length limit is known.
                            dialog.colorEdit = ((EditText)View.inflate(context, R.layout.color_edit, null));
                            dialog.colorEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
                            dialog.colorEdit.setSingleLine();
                            dialog.colorEdit.setVisibility(View.GONE);
                            // With the alpha slider on, the limit grows from 7 to 9 characters,
                            // and the hex text below is written with alpha.
                            if (dialog.alphaSliderEnabled) {
                                maxLength = 9;
                            }
                            // setFilters replaces the earlier array, so AllCaps is repeated here
                            // alongside the length limit.
                            dialog.colorEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength) });
                            dialog.pickerContainer.addView(dialog.colorEdit, params);
                            dialog.colorEdit.setText(ColorUtils.getHexString(dialog.getStartColor(dialog.initialColors), dialog.alphaSliderEnabled));
                            dialog.colorPicker.setColorEdit(dialog.colorEdit);
                        }
                        // The preview row holds one swatch per initial color.
                        if (dialog.previewEnabled) {
                            dialog.colorPreview = ((LinearLayout)View.inflate(context, R.layout.color_preview, null));
                            dialog.colorPreview.setVisibility(View.GONE);
                            dialog.pickerContainer.addView(dialog.colorPreview);
                            if (dialog.initialColors.length != 0) {
                                // Stops at the end of initialColors, at previewCount swatches, or
                                // at the first null color, whichever comes first. An array holding
                                // one color followed by null therefore gets a single swatch.
                                for (int j = 0; (j < dialog.initialColors.length) && (j < dialog.previewCount) && (dialog.initialColors[j] != null); j++) {
                                    colorSelector = ((LinearLayout)View.inflate(context, R.layout.color_selector, null));
                                    image = (ImageView)colorSelector.findViewById(R.id.image_preview);
                                    image.setImageDrawable(new ColorDrawable(dialog.initialColors[j]));
                                    dialog.colorPreview.addView(colorSelector);
                                }
                            } else {
                                image = (ImageView)View.inflate(context, R.layout.color_selector, null);
                                image.setImageDrawable(new ColorDrawable(Color.WHITE));
                            }
                            dialog.colorPreview.setVisibility(View.VISIBLE);

                            colorPicker = dialog.colorPicker;
                            preview = dialog.colorPreview;
                            // The start index can be null. It then falls back to 0, the first
                            // swatch.
                            Integer selected = dialog.getStartIndex(dialog.initialColors);
                            if (preview != null) {
                                colorPicker.colorPreview = preview;
                                if (selected == null) {
                                    selected = 0;
                                }
                                count = preview.getChildCount();
                                // Runs only when the preview has swatches and is visible. Its
                                // visibility was set just above.
                                if ((count != 0) && (preview.getVisibility() == View.VISIBLE)) {
                                    for (int p = 0; p < count; p++) {
                                        View child = preview.getChildAt(p);
                                        if ((child instanceof LinearLayout)) {
                                            colorLayout = (LinearLayout)child;
                                            // The start swatch gets a white background. Every
                                            // swatch is made clickable, tagged with its position
                                            // p, and given a PreviewClickListener bound to the
                                            // wheel.
                                            if (p == selected) {
                                                colorLayout.setBackgroundColor(Color.WHITE);
                                            }
                                            image = (ImageView)colorLayout.findViewById(R.id.image_preview);
                                            image.setClickable(true);
                                            image.setTag(p);
                                            image.setOnClickListener(new PreviewClickListener(colorPicker));
                                        }
                                    }
                                }
                            }
                        }
                        // Shown only after all views are added to the builder's container.
                        dialog.alertBuilder.create().show();
                    }

                    break;
                case R.id.ed_done:

                    // Empty input sets an error on the field and leaves the dialog as it is.
                    if(textInput.getText().toString().isEmpty()){
                        textInput.setError("Please Enter Text");
                    }else{
                        // Hides the keyboard using the Done button's window token.
                        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
                        editLayer.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                        setData.setVisibility(View.VISIBLE);
                        // lastText keeps the text so the random gradient button can set it again
                        // after the input is cleared.
                        lastText = textInput.getText().toString();
                        textPreview.setText(textInput.getText().toString());
                        // Clearing the input means the next edit starts empty. The text lives on
                        // in textPreview and lastText.
                        textInput.getText().clear();
                    }

                    break;
                case R.id.edittxt:

                    // Edit mode shows the input layer and hides the close button and the preview
                    // panel, the reverse of what Done does.
                    editLayer.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    setData.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }

        }

        /**
         * Assigns the enclosing activity's textInput and textPreview to this dialog's views, so
         * from here on every use of those fields reaches the dialog. It also loads the fonts and
         * sets up the size bar and the gradient and mask controls.
         */
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Dialog requires requestWindowFeature to be called before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            textInput = (EditText)findViewById(R.id.ET_text);
            editLayer = (LinearLayout)findViewById(R.id.ll_Editlayer);
            doneButton = (TextView)findViewById(R.id.ed_done);
            doneButton.setOnClickListener(this);
            textPreview = (TextView)findViewById(R.id.TV_Text);
            closeButton = (ImageView)findViewById(R.id.dailog_close);
            colorPickButton = (ImageView)findViewById(R.id.colorpic);
            closeButton.setOnClickListener(this);
            colorPickButton.setOnClickListener(this);
            editTextButton = (ImageView)findViewById(R.id.edittxt);
            editTextButton.setOnClickListener(this);
            randomGradientButton = (TextView)findViewById(R.id.btn);
            maskGroup = (RadioGroup)findViewById(R.id.rg);
            textLayer = (FrameLayout)findViewById(R.id.FLText);
            setData = (LinearLayout)findViewById(R.id.setdata);
            fonts = new ArrayList<>();




            // Fourteen fonts, f1 to f14, in the order that FontSelectListener maps to positions 0
            // to 13.
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f1.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f2.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f7.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f8.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f9.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f10.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f11.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f12.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f13.ttf"));

            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f14.ttf"));


            fontSpinner = (Spinner)findViewById(R.id.spinnerFont);
            fontAdapter = new FontAdapter(owner, fonts,"Font");
            fontSpinner.setAdapter(fontAdapter);
            fontSpinner.setOnItemSelectedListener(new FontSelectListener());
            sizeSeekBar = (SeekBar)findViewById(R.id.size);
            // Size runs from 0 to 70 sp. Progress 0 sets a text size of 0.
            sizeSeekBar.setMax(70);
            // Set after setMax and before the listener is attached, so it does not call
            // TextSizeListener and the preview keeps its existing size until the bar moves.
            sizeSeekBar.setProgress(30);
            sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener());
            randomGradientButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Reads the activity field, which by now points at this dialog's preview.
                    gradientWidth = outerActivity().textPreview.getWidth();
                    gradientHeight = outerActivity().textPreview.getHeight();
                    gradientMaker = new RandomGradient(owner, new Point(gradientWidth, gradientHeight));
                    // Picks linear, radial or sweep with equal odds: nextInt(3) returns 0, 1 or 2.
                    // The size comes from the preview's width and height, and Random.nextInt
                    // throws when its bound is 0 or less. So the radial and sweep branches need
                    // the preview to be laid out with a non-zero size. RadialGradient needs a
                    // radius above 0, so the radius is 1 to the preview's width.
                    int i = rng.nextInt(3);
                    if (i == 0)
                    {
                        // A linear gradient across the preview's diagonal, from 0,0 to its width
                        // and height.
                        gradientShader = new LinearGradient(0.0F, 0.0F, gradientMaker.size.x, gradientMaker.size.y,
                                gradientMaker.randomColors(), null, gradientMaker.randomTileMode());
                        textPreview.setText(lastText);
                    } else
                    {
                        if (i == 1)
                        {
                            // The centre's x and y are picked from 0 to width minus 1 and from 0
                            // to height minus 1.
                            gradientShader = new RadialGradient(gradientMaker.random.nextInt(gradientMaker.size.x),
                                    gradientMaker.random.nextInt(gradientMaker.size.y),
                                    gradientMaker.random.nextInt(gradientMaker.size.x) + 1,
                                    gradientMaker.randomColors(), null, gradientMaker.randomTileMode());
                            textPreview.setText(lastText);
                        } else
                        {
                            // The sweep centre is picked the same way. SweepGradient takes no tile
                            // mode.
                            gradientShader = new SweepGradient(gradientMaker.random.nextInt(gradientMaker.size.x),
                                    gradientMaker.random.nextInt(gradientMaker.size.y),
                                    gradientMaker.randomColors(), null);
                            textPreview.setText(lastText);
                        }
                    }
                    // Paint mask filters such as the EmbossMaskFilter set by MaskChangeListener are
                    // drawn in software rendering.
                    textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // Paint draws with a set shader in place of its color, so the text shows the
                    // gradient.
                    textPreview.getPaint().setShader(gradientShader);
                }
            });
            maskGroup.setOnCheckedChangeListener(new MaskChangeListener());
        }

        /**
         * Returns the enclosing activity, which the nested listeners use to reach its fields.
         */
        final ActivityEditingimage outerActivity() {
            return ActivityEditingimage.this;
        }


        /**
         * Maps spinner positions 0 to 13 to the fonts f1 to f14, loading a new Typeface from
         * assets on each selection. Other positions are ignored.
         */
        public class FontSelectListener implements AdapterView.OnItemSelectedListener {

            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if(position==0){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f1.ttf"));

                }else if(position==1){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f2.ttf"));

                }else if(position==2){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f3.ttf"));

                }else if(position==3){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f4.ttf"));

                }else if(position==4){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f5.ttf"));

                }else if(position==5){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f6.ttf"));

                }else if(position==6){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f7.ttf"));

                }else if(position==7){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f8.ttf"));

                }else if(position==8){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f9.ttf"));

                }else if(position==9){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f10.ttf"));

                }else if(position==10){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f11.ttf"));

                }else if(position==11){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f12.ttf"));

                }else if(position==12){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f13.ttf"));

                }else if(position==13){
                    outerActivity().textPreview.setTypeface(Typeface.createFromAsset(owner.getAssets(), "font/f14.ttf"));

                }
            }

            public void onNothingSelected(AdapterView parent) {
            }
        }


        public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

            /**
             * Stores progress in textSize and applies it in sp, so progress 30 gives 30 sp text.
             */
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                outerActivity().textPreview.setTextSize(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }
        /**
         * Maps the radio buttons to paint mask filters. Normal clears the filter, and emboss and
         * deboss set an EmbossMaskFilter with different light settings. Any other id keeps the
         * current filter.
         */
        public class MaskChangeListener
                implements RadioGroup.OnCheckedChangeListener
        {

            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // EmbossMaskFilter takes a light direction, ambient light, specular strength and
                // blur radius. Emboss lights from {1, 5, 1} with specular 8 and deboss from {0,
                // -1, 0.5} with specular 13, both with ambient 0.8 and blur 7.
                if (checkedId == R.id.rb_normal)
                    textPreview.getPaint().setMaskFilter(null);
                else
                if (checkedId == R.id.rb_emboss)
                    textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[] {
                            1.0F, 5F, 1.0F
                    }, 0.8F, 8F, 7F));
                else
                if (checkedId == R.id.rb_deboss)
                    textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[] {
                            0.0F, -1F, 0.5F
                    }, 0.8F, 13F, 7F));
                // Mask filters are drawn in software rendering, and the preview is redrawn with
                // the new filter.
                textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textPreview.invalidate();
            }
        }
    }

    /**
     * Adds the chosen sticker as a new StickerView on top of mainFrame and records it in layers.
     */
    @Override
    public void onStickerSelected(int resId) {
        StickerView sticker = new StickerView(this);
        sticker.setImageResource(resId);
        sticker.setOperationListener(new StickerView.OperationListener() {
        });
        mainFrame.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        layers.add(sticker);
        // Only one image sticker is kept in edit mode. Image stickers use activeSticker and text
        // stickers use activeTextSticker, so one of each can be in edit mode at once.
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Shows sourceBitmap through the identity matrix. Clicking it clears the filter look on
     * editImage by applying that identity.
     */
    public ImageView originalFilter;
    public TextView textPreview;
    public EditText textInput;


    /**
     * The image sticker added last. Saving and the next sticker take it out of edit mode.
     */
    public StickerView activeSticker;

    public String lastText;
    /**
     * The text sticker added last by TextDialog. Saving takes it out of edit mode.
     */
    public TextStickerView activeTextSticker;


    /**
     * Finishes directly, like the back button in the layout.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * Builds the overlay entries in display order. Index 0 must stay the empty entry, because
     * OverlayItemClickListener treats position 0 as "no overlay".
     */
    public final void loadOverlays() {
        // Twenty-two entries: the empty one plus twenty-one overlays. OverlayItemClickListener
        // reads overlayResId from the entry at the clicked position.
        overlays = new ArrayList<>();
        overlays.add(new OverlayItem(R.drawable.none, R.drawable.trans));
        overlays.add(new OverlayItem(R.drawable.overlay_1, R.drawable.o1));
        overlays.add(new OverlayItem(R.drawable.overlay_2, R.drawable.o2));
        overlays.add(new OverlayItem(R.drawable.overlay_3, R.drawable.o3));
        overlays.add(new OverlayItem(R.drawable.overlay_4, R.drawable.o4));
        overlays.add(new OverlayItem(R.drawable.overlay_5, R.drawable.o5));
        overlays.add(new OverlayItem(R.drawable.overlay_6, R.drawable.o6));
        overlays.add(new OverlayItem(R.drawable.overlay_7, R.drawable.o7));
        overlays.add(new OverlayItem(R.drawable.overlay_8, R.drawable.o8));
        overlays.add(new OverlayItem(R.drawable.overlay_9, R.drawable.o9));
        overlays.add(new OverlayItem(R.drawable.overlay_10, R.drawable.o10));
        overlays.add(new OverlayItem(R.drawable.overlay_11, R.drawable.o11));
        overlays.add(new OverlayItem(R.drawable.overlay_12, R.drawable.o12));
        overlays.add(new OverlayItem(R.drawable.overlay_13, R.drawable.o13));
        overlays.add(new OverlayItem(R.drawable.overlay_14, R.drawable.o14));
        overlays.add(new OverlayItem(R.drawable.overlay_15, R.drawable.o15));
        overlays.add(new OverlayItem(R.drawable.overlay_16, R.drawable.o16));
        overlays.add(new OverlayItem(R.drawable.overlay_17, R.drawable.o17));
        overlays.add(new OverlayItem(R.drawable.overlay_18, R.drawable.o18));
        overlays.add(new OverlayItem(R.drawable.overlay_19, R.drawable.o19));
        overlays.add(new OverlayItem(R.drawable.overlay_20, R.drawable.o20));
        overlays.add(new OverlayItem(R.drawable.overlay_thumb, R.drawable.o21));

    }

    /**
     * Only passes the result on. No request is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by view id. Most toolbar cases hide the other panels before showing their own,
     * and the filter cases only replace editImage's color filter.
     */
    @Override
    public void onClick(View view)
    {
        switch(view.getId()){
            case R.id.iv_save:
            {
                // Panels are hidden and stickers leave edit mode before mainFrame is drawn below,
                // so the saved image is taken from the frame in that state.
                findViewById(R.id.gradientGallery).setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.INVISIBLE);
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Saving...");
                progressDialog.setMessage("Please Wait!!!");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.show();
                if (this.activeTextSticker != null) {
                    this.activeTextSticker.setInEdit(false);
                }
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                // In any storage state other than mounted nothing is written.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // The folder sits at the root of external storage and is named by
                    // AppConstants.FOLDER_NAME. Its path is kept for the media scan.
                    File folder = new File(Environment.getExternalStorageDirectory().toString(), "/" + AppConstants.FOLDER_NAME);
                    String folderPath = folder.getAbsolutePath();
                    // If the folder cannot be made, only a toast is shown. The save still goes on,
                    // and opening the file then fails into the catch block.
                    if ((!folder.exists()) && (!folder.mkdirs())) {
                        Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // The name holds a random number from 0 to 999. While that name is taken the
                    // next number is tried, so no earlier save is overwritten.
                    int number = new Random().nextInt(1000);
                    // For example, if 417 is drawn and Image-417.jpg exists, Image-418.jpg is
                    // tried next. The count can pass 999, so a name such as Image-1000.jpg is
                    // possible.
                    String fileName = "Image-" + number + ".jpg";
                    File imageFile = new File(folder, fileName);
                    while (imageFile.exists()) {
                        fileName = "Image-" + ++number + ".jpg";
                        imageFile = new File(folder, fileName);
                    }
                    String filePath = folderPath + "/" + fileName;
                    // The bitmap matches the frame's size in pixels, and draw renders the frame
                    // and all its children into it, stickers included.
                    Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    mainFrame.draw(new Canvas(bitmap));
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        // JPEG at quality 95. The stream is flushed and closed before the file is
                        // scanned and handed to ShareActivity, and closed on a failure too.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        progressDialog.dismiss();
                        // The file is reported to the media scanner both by this broadcast and by
                        // MediaScannerConnection below.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                        Toast toast = Toast.makeText(this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new ScanCompletedListener(this));
                        // ShareActivity gets the file's path under the ImagePath key.
                        Intent intent = new Intent(this, ShareActivity.class);
                        intent.putExtra("ImagePath", imageFile.toString());
                        startActivity(intent);
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast toast = Toast.makeText(this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        Intent intent = new Intent(this, ShareActivity.class);
                        intent.putExtra("ImagePath", imageFile.toString());
                        startActivity(intent);
                    }

                } else {

                    // Without mounted storage, only the progress dialog is closed, and a toast
                    // asks for storage.
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            }
            case R.id.iv_Gredient:
            {
                // Switches editMode to 1 so gradient gallery clicks take effect.
                this.editMode = 1;
                this.overlayLayout.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.overlayGallery.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.INVISIBLE);
                // editImage must hold a BitmapDrawable, which the setImageBitmap calls in onCreate
                // and in this case provide.
                Bitmap bitmap = ((BitmapDrawable) editImage.getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                // preScale(-1, 1) flips the image horizontally. Each press mirrors the current
                // image again, so two presses restore the original orientation. The copy keeps
                // editImage's color filter, because that filter is set on the view, not the
                // bitmap.
                matrix.preScale(-1.0F, 1.0F);
                Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                editImage.setImageBitmap(mirrored);
                effectScroll.setVisibility(View.GONE);
                this.findViewById(R.id.gradientGallery).setVisibility(View.VISIBLE);
                break;
            }

            // Shows the filter strip and hides the overlay, sticker and gradient panels. A filter
            // is applied only when a button in the strip is pressed.
            case R.id.iv_Effect: {
                this.overlayLayout.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.overlayGallery.setVisibility(View.GONE);
                this.effectScroll.setVisibility(View.VISIBLE);
                this.stickerLayout.setVisibility(View.INVISIBLE);
                this.findViewById(R.id.gradientGallery).setVisibility(View.GONE);
                break;
            }
            case R.id.iv_Text:

                // Hides the overlay controls, the gradient gallery and the filter strip, then
                // opens a fresh TextDialog. The sticker strip keeps its state.
                this.overlayLayout.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.overlayGallery.setVisibility(View.GONE);
                this.textDialog = new TextDialog(this);
                this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A touch outside cancels the dialog without adding a sticker.
                this.textDialog.setCanceledOnTouchOutside(true);
                this.textDialog.show();
                this.findViewById(R.id.gradientGallery).setVisibility(View.GONE);
                this.effectScroll.setVisibility(View.GONE);
                break;

            case R.id.iv_Sticker: {
                // A second press hides the strip again.
                if (this.stickerLayout.getVisibility() == View.INVISIBLE) {
                    this.stickerLayout.setVisibility(View.VISIBLE);
                } else {
                    this.stickerLayout.setVisibility(View.INVISIBLE);
                }
                this.overlayLayout.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.overlayGallery.setVisibility(View.GONE);
                this.findViewById(R.id.gradientGallery).setVisibility(View.GONE);
                this.effectScroll.setVisibility(View.GONE);
                break;
            }
            // Opens the overlay panel with its gallery and opacity bar. The overlay chosen earlier
            // and its alpha stay on overlayImage.
            case R.id.iv_Overlay: {
                this.stickerLayout.setVisibility(View.INVISIBLE);
                this.overlayLayout.setVisibility(View.VISIBLE);
                this.opacitySeekBar.setVisibility(View.VISIBLE);
                this.overlayGallery.setVisibility(View.VISIBLE);
                this.findViewById(R.id.gradientGallery).setVisibility(View.GONE);
                this.effectScroll.setVisibility(View.GONE);
                break;
            }

            // Each filter case applies the same matrix as its button's preview in onCreate, so a
            // change to one must be copied to the other. setColorFilter replaces the previous
            // filter, so filters never stack, and ef_original resets to the identity.
            case R.id.ef_original: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                }));
                break;
            }

            case R.id.ef1: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.213f, 0.715f, 0.072f, 0f, 0f,
                        0.213f, 0.715f, 0.072f, 0f, 0f,
                        0.213f, 0.715f, 0.072f, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f
                }));
                break;
            }
            case R.id.ef2: {
                EffectHelper.applyEffect(editImage);
                break;
            }
            case R.id.ef3: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.5f, 0f, 0f, 0f, 0f,
                        0f, 0.2f, 0f, 0f, 0f,
                        0f, 0f, -1.8f, 0f, 0f,
                        -1f, 0f, 0f, 1f, 0f
                }));
                break;
            }
            case R.id.ef4: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        3.2f, 0f, 0f, 0f, -280.5f,
                        0f, 3.2f, 0f, 0f, -280.5f,
                        0f, 0f, 3.2f, 0f, -280.5f,
                        0f, 0f, 0f, 1f, 0f
                }));
                break;
            }
            case R.id.ef5: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5f, 0f, 0f, 0f, -63.75f,
                        0f, 1.5f, 0f, 0f, -63.75f,
                        0f, 0f, 1.5f, 0f, -63.75f,
                        0f, 0f, 0f, 1f, 0f
                }));
                break;
            }
            case R.id.ef6: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        2.0f, 0f, 0f, 0f, 0f,
                        0f, 2.0f, 0f, 0f, 0f,
                        0f, 0f, 2.0f, 0f, 0f,
                        0f, 0f, 0f, 0.5f, 0f
                }));
                break;
            }
            case R.id.ef7: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        2.0f, 0f, 0f, 0f, 0f,
                        0f, 2.0f, 0f, 0f, 0f,
                        0f, 0f, 2.0f, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f,
                        -0.1f, -0.1f, -0.1f, 0f, 1.0f
                }));
                break;
            }
            case R.id.ef8: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0f, 0f, 0f, 0f, 60f,
                        0f, 0f, 0f, 0f, 60f,
                        0f, 0f, 0f, 0f, 90f,
                        -0.213f, -0.715f, -0.072f, 0f, 255f
                }));
                break;
            }
            case R.id.ef9: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1f, 0f, 0f, 0f, -60.0f,
                        0f, 1f, 0f, 0f, -60.0f,
                        0f, 0f, 1f, 0f, -90.0f,
                        0f, 0f, 0f, 1f, 0f
                }));
                break;
            }
            case R.id.ef10: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1f, 0f, 0f, 0f, -60.0f,
                        0f, 1f, 0f, 0f, -60.0f,
                        0f, 0f, 1f, 0f, -90.0f,
                        0.213f, 0.715f, 0.072f, 0f, 255f
                }));
                break;
            }
            case R.id.ef11: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1f, 0f, 0f, 0f, -60.0f,
                        0f, 1f, 0f, 0f, -60.0f,
                        0f, 0f, 1f, 0f, -90.0f,
                        -0.213f, -0.715f, -0.072f, 0f, 255f
                }));
                break;
            }
            case R.id.ef12: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1f, 0f, 0f, 0f, 0f,
                        0f, 1f, 0f, 0f, 0f,
                        0f, 0f, 1f, 0f, 90f,
                        0.213f, 0.715f, 0.072f, 0f, 255f
                }));
                break;
            }
            case R.id.ef13: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f, 0f,
                        1f, 0f, 0f, 0f, 0f
                }));
                break;
            }
            case R.id.ef14: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.375f, 0f, 0f, 0f, 0f,
                        0f, 1.390625f, 0f, 0f, 0f,
                        0f, 0f, 1.1640625f, 0f, 0f,
                        0f, 0f, 0f, 1.6796875f, 0f
                }));
                break;
            }
            case R.id.ef15: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5234375f, 0f, 0f, 0f, 0f,
                        0f, 1.203125f, 0f, 0f, 0f,
                        0f, 0f, 1.015625f, 0f, 0f,
                        0f, 0f, 0f, 1.28125f, 0f
                }));
                break;
            }
            case R.id.ef16: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0390625f, 0f, 0f, 0f, 0f,
                        0f, 1.3671875f, 0f, 0f, 0f,
                        0f, 0f, 1.5f, 0f, 0f,
                        0f, 0f, 0f, 1.4921875f, 0f
                }));
                break;
            }
            case R.id.ef17: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5625f, 0f, 0f, 0f, 0f,
                        0f, 1.565625f, 0f, 0f, 0f,
                        0f, 0f, 1.0f, 0f, 0f,
                        0f, 0f, 0f, 1.5234375f, 0f
                }));
                break;
            }
            case R.id.ef18: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.9609375f, 0f, 0f, 0f, 0f,
                        0f, 1.6171875f, 0f, 0f, 0f,
                        0f, 0f, 1.40625f, 0f, 0f,
                        0f, 0f, 0f, 0.8046875f, 0f
                }));
                break;
            }
            case R.id.ef19: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.7109375f, 0f, 0f, 0f, 0f,
                        0f, 1.34375f, 0f, 0f, 0f,
                        0f, 0f, 1.35625f, 0f, 0f,
                        0f, 0f, 0f, 1.9921875f, 0f
                }));
                break;
            }
            case R.id.ef20: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0703125f, 0f, 0f, 0f, 0f,
                        0f, 1.25f, 0f, 0f, 0f,
                        0f, 0f, 1.140625f, 0f, 0f,
                        0f, 0f, 0f, 1.4140625f, 0f
                }));
                break;
            }
            case R.id.ef21: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 0f, 0f, 0f, 0f,
                        0f, 0.671875f, 0f, 0f, 0f,
                        0f, 0f, 0.3984375f, 0f, 0f,
                        0f, 0f, 0f, 0.7265625f, 0f
                }));
                break;
            }
            case R.id.ef22: {
                this.editImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 0f, 0f, 0f, 0f,
                        0f, 0.671875f, 0f, 0f, 0f,
                        0f, 0f, 0.3984375f, 0f, 0f,
                        0f, 0f, 0f, 1.8671875f, 0f
                }));
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editMode == 1) {
            // position indexes gradientDrawables directly, so the gallery must not offer more than
            // its nine items. The gradient goes on baseImage at half opacity, and editImage is not
            // changed here.
            baseImage.setImageResource(gradientDrawables[position]);
            baseImage.setAlpha(0.5F);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Nine gradient drawables, indexed by gallery position in onItemClick.
     */
    public Integer[] gradientDrawables = {
            R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
            R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6,
            R.drawable.gradient_7, R.drawable.gradient_8, R.drawable.gradient_9
    };

}
