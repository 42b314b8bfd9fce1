/*
 * Lets the user place a picked photo over a background, soften its edges with a blur, fade it,
 * drag it, and hand the flattened picture to an editing screen. The camera/gallery button clears
 * old temp files and opens a picker with request 1. onActivityResult scales the picked image into
 * temps.png and sends it to CropActivity with request 5. The cropped result goes through
 * addOverlay, which stacks an invisible copy and a blurred-edge copy in a draggable layout inside
 * blendLayout. Backgrounds come from the built-in theme gallery or from a picked image via
 * loadBackground. Most views and bitmaps are static fields, and a null overlayImage marks the
 * state with no overlay.
 */
package com.alberio.multiplephotoblender.myMultiTouch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alberio.multiplephotoblender.R;
import com.alberio.multiplephotoblender.Views.HorizontalListView;
import com.alberio.multiplephotoblender.activities.ActivityEditingimage;
import com.alberio.multiplephotoblender.activities.CropActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DragTouchListener;
import unnamed.ImageScaler;
import unnamed.ThemeAdapter;
import unnamed.ThemeHelper;
import unnamed.ThemeItem;

public class MainActivityTouch extends BaseActivity {
    public ArrayList<ThemeItem> templates;
    /**
     * Drawable resource id of the theme last tapped in the gallery; only GalleryItemClickListener
     * writes it.
     */
    public int selectedBackground;

    /**
     * Radius in pixels of the overlay's soft edge. The starting 150 matches blurSeekBar's initial
     * progress; addOverlay resets it to a sixth of the photo's shorter side and BlurSeekListener
     * updates it as the bar moves.
     */
    public int blurRadius = 150;
    public HorizontalListView imageGallery;
    public TextView appNameView;
    public static ImageView cameraGalleryButton, opacityButton, doneButton;
    /**
     * The blurred view of the current photo. The alpha, blur, done and delete handlers check it
     * for null before acting, and done, delete and start over set it back to null.
     */
    public static ImageView overlayImage = null;
    public static ImageView backgroundsButton;
    public static Button deleteButton;
    public static Button startOverButton;
    public Button galleryButton;
    public Uri photoUri, backgroundUri;
    public RelativeLayout overlayLayout;

    public RelativeLayout controlsLayout;
    public LinearLayout footerLayout;
    public static RelativeLayout seekLayout, backgroundsLayout;

    public ImageView imageView;
    public RelativeLayout imageLayout, blendLayout;
    public static TextView  hintView,captionView, titleView;
    public static Boolean emptyState;

    /**
     * The blur listener rebuilds the mask from baseBitmap, which addOverlay and a touch on a photo
     * set along with overlayImage.
     */
    public static Bitmap baseBitmap, blendedBitmap;
    public Bitmap currentBitmap, croppedBitmap;
    /**
     * Flipped by the backgrounds button and set true again by the flows that reopen the
     * backgrounds panel.
     */
    public static Boolean panelVisible = true;
    public static SeekBar alphaSeekBar, blurSeekBar;
    public static SharedPreferences preferences;
    

    /**
     * Reads the DATA column of the first row. It falls back to the URI's own path when the
     * resolver returns no cursor, an empty one or one without that column.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            // moveToFirst is false on an empty cursor and getColumnIndex gives -1 for a missing
            // column, so both cases reach the uri.getPath() fallback below.
            int idx = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) : -1;
            String path = idx < 0 ? uri.getPath() : cursor.getString(idx);
            cursor.close();

            return path;
        }
    }

    /**
     * The usable height is the screen height minus controlsLayout. Before the first layout pass
     * getHeight() is 0, so the call from onCreate uses the full screen height.
     */
    public Bitmap scaleToScreen(Bitmap bitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels - controlsLayout.getHeight();

        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        // The two ratios are reciprocals and keep the aspect ratio when one side is pinned to the
        // screen.
        float widthRatio = imageWidth / imageHeight;
        float heightRatio = imageHeight / imageWidth;

        // fit to the screen width unless the image is tall enough to be fitted to the height
        if (imageWidth > screenWidth || !(imageHeight > screenHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f))) {
            imageWidth = screenWidth;
            imageHeight = screenWidth * heightRatio;
        } else {
            imageWidth = screenHeight * widthRatio;
            imageHeight = screenHeight;
        }
        // The casts truncate toward zero, and filter=false scales without bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, (int) imageWidth, (int) imageHeight, false);
    }

    /**
     * Scales the image at photoUri into temps.png at screen width and opens CropActivity with
     * request 5. A scaling failure is only logged, and the crop screen is still started. It is
     * reached through request 2.
     */
    public final void cropPhoto() {

        String path = getPathFromUri(photoUri);
        String filename = Environment.getExternalStorageDirectory() + "/temps.png";
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The target width passed is the display width in pixels.
            ImageScaler.scaleFile(path, filename, metrics.widthPixels);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("uri", filename);
        startActivityForResult(intent, 5);

    }

    /**
     * Shares temps.png with the overlay flow, so the file holds whichever image was scaled last.
     */
    public final void loadBackground() {
        String path = getPathFromUri(backgroundUri);
        String filename = Environment.getExternalStorageDirectory() + "/temps.png";
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            ImageScaler.scaleFile(path, filename, metrics.widthPixels);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // decodeFile returns null when the file is absent or cannot be decoded.
        Bitmap picked = BitmapFactory.decodeFile(filename);
        // When scaling failed there is no temps.png, and the background shown stays.
        if (picked == null) {
            return;
        }
        currentBitmap = scaleToScreen(picked);
        imageView.setImageBitmap(currentBitmap);
        imageLayout.setBackgroundColor(Color.TRANSPARENT);
        imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));

        // Swaps the panels: the seek bars are hidden and the backgrounds panel is shown.
        seekLayout.setVisibility(View.GONE);
        backgroundsLayout.setVisibility(View.VISIBLE);
        panelVisible = true;

        int tutorial = preferences.getInt("tut", 9);
        if (tutorial == 0) {
            backgroundsLayout.setVisibility(View.VISIBLE);
            panelVisible = true;
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1:
                    // photoUri is kept so request 2 can later re-crop the same photo through
                    // cropPhoto.
                    photoUri = data.getData();
                    String path = getPathFromUri(photoUri);
                    String filename = Environment.getExternalStorageDirectory() + "/temps.png";
                    try {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        ImageScaler.scaleFile(path, filename, metrics.widthPixels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Same scaling and crop launch as cropPhoto, inlined here for the freshly
                    // picked URI.
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("uri", filename);
                    startActivityForResult(intent, 5);

                    break;

                case 2:
                    try {
                        cropPhoto();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    backgroundUri = data.getData();
                    loadBackground();

                    break;
                case 4:
                    try {
                        loadBackground();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {

                        // The crop comes from CropActivity's static field rather than from the
                        // result intent.
                        croppedBitmap = CropActivity.croppedBitmap;
                        addOverlay(croppedBitmap);

                        int tutorial = preferences.getInt("tut", 9);
                        if (tutorial == 1) {
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly without any confirmation.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_touch);

        // Fifteen backgrounds, each using the same drawable for both ThemeItem arguments. The list
        // order is the gallery position that GalleryItemClickListener indexes.
        templates = new ArrayList<ThemeItem>();
        ThemeHelper.addTheme(R.drawable.background1, R.drawable.background1, templates);
        ThemeHelper.addTheme(R.drawable.background2, R.drawable.background2, templates);
        ThemeHelper.addTheme(R.drawable.background3, R.drawable.background3, templates);
        ThemeHelper.addTheme(R.drawable.background4, R.drawable.background4, templates);
        ThemeHelper.addTheme(R.drawable.background5, R.drawable.background5, templates);
        ThemeHelper.addTheme(R.drawable.background6, R.drawable.background6, templates);
        ThemeHelper.addTheme(R.drawable.background7, R.drawable.background7, templates);
        ThemeHelper.addTheme(R.drawable.background8, R.drawable.background8, templates);
        ThemeHelper.addTheme(R.drawable.background9, R.drawable.background9, templates);
        ThemeHelper.addTheme(R.drawable.background10, R.drawable.background10, templates);
        ThemeHelper.addTheme(R.drawable.background11, R.drawable.background11, templates);
        ThemeHelper.addTheme(R.drawable.background12, R.drawable.background12, templates);
        ThemeHelper.addTheme(R.drawable.background13, R.drawable.background13, templates);
        ThemeHelper.addTheme(R.drawable.background14, R.drawable.background14, templates);
        templates.add(new ThemeItem(R.drawable.background15, R.drawable.background15));

        
        appNameView = (TextView) findViewById(R.id.appname);
        imageView = (ImageView) findViewById(R.id.image);
        imageLayout = (RelativeLayout) findViewById(R.id.rel);
        blendLayout = (RelativeLayout) findViewById(R.id.rel1);

        imageGallery = (HorizontalListView) findViewById(R.id.imageGallery);
        ThemeAdapter adapter = new ThemeAdapter(this, templates);
        imageGallery.setAdapter(adapter);

        imageGallery.setOnItemClickListener(new GalleryItemClickListener(this));
        cameraGalleryButton = (ImageView) findViewById(R.id.camgal);
        backgroundsButton = (ImageView) findViewById(R.id.backs);
        opacityButton = (ImageView) findViewById(R.id.opacity);
        doneButton = (ImageView) findViewById(R.id.done);
        deleteButton = (Button) findViewById(R.id.delete);
        startOverButton = (Button) findViewById(R.id.startover);
        galleryButton = (Button) findViewById(R.id.gal1);
        controlsLayout = (RelativeLayout) findViewById(R.id.forcalrel);
        footerLayout = (LinearLayout) findViewById(R.id.footer);

        footerLayout.setVisibility(View.VISIBLE);
        alphaSeekBar = (SeekBar) findViewById(R.id.seek);
        // AlphaSeekListener applies 255 minus progress, so once the bar moves from this start the
        // overlay alpha is 130. addOverlay sets 125 itself without reading the bar.
        alphaSeekBar.setMax(255);
        alphaSeekBar.setProgress(125);
        blurSeekBar = (SeekBar) findViewById(R.id.sideblur_seek);
        // A placeholder range; addOverlay replaces the max and progress based on the photo size.
        blurSeekBar.setMax(300);
        blurSeekBar.setProgress(blurRadius);

        backgroundsLayout = (RelativeLayout) findViewById(R.id.backs_rel);
        seekLayout = (RelativeLayout) findViewById(R.id.seek_rel);

        // Application-wide default preferences, stored statically so the request handlers can read
        // the "tut" value.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        cameraGalleryButton.setOnClickListener(new CameraGalleryClickListener(this));
        opacityButton.setOnClickListener(new TouchHintClickListener(this));

        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        // The listener is also kept in blurSeekListener so addOverlay can detach it and reattach
        // it.
        blurSeekBar.setOnSeekBarChangeListener(blurSeekListener = new BlurSeekListener());

        deleteButton.setOnClickListener(new DeleteClickListener(this));
        startOverButton.setOnClickListener(new StartOverClickListener(this));

        // Both branches show the backgrounds panel. Only the first also shows the seek bars, and
        // panelVisible alternates with each tap.
        backgroundsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelVisible) {
                    backgroundsLayout.setVisibility(View.VISIBLE);
                    panelVisible = false;
                    seekLayout.setVisibility(View.VISIBLE);
                    emptyState = true;
                } else {
                    backgroundsLayout.setVisibility(View.VISIBLE);
                    panelVisible = true;
                }
            }
        });

        // Clears the temp files, then picks a background image with request 3, which lands in
        // loadBackground.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each temp file is tried three ways: the plain path, then its canonical path,
                    // then Context.deleteFile by bare name, which only targets the app's private
                    // files directory. Its MediaStore row is removed afterwards in each case.
                    File file = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/temps.png").getPath());
                    file.delete();
                    if (file.exists()) {
                        file.getCanonicalFile().delete();
                        if (file.exists()) {
                            getApplicationContext().deleteFile(file.getName());
                        }
                    }
                    removeFromMediaStore(file);

                    file = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/temp.jpg").getPath());
                    file.delete();
                    if (file.exists()) {
                        file.getCanonicalFile().delete();
                        if (file.exists()) {
                            getApplicationContext().deleteFile(file.getName());
                        }
                    }

                    removeFromMediaStore(file);

                    file = new File(Uri.parse("file:///sdcard/DCIM/share.png").getPath());
                    file.delete();
                    if (file.exists()) {
                        file.getCanonicalFile().delete();
                        if (file.exists()) {
                            getApplicationContext().deleteFile(file.getName());
                        }
                    }

                    removeFromMediaStore(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The picker opens only when external storage is mounted; otherwise the tap ends
                // after the deletions.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getApplicationContext().getString(R.string.selectfrom)), 3);
                }
            }
        });

        doneButton.setOnClickListener(new DoneClickListener(this));
        // Shows a default background so currentBitmap is non-null before any overlay is added.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background6);
        bitmap = scaleToScreen(bitmap);
        imageView.setImageBitmap(bitmap);
        imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        imageLayout.setBackgroundColor(Color.TRANSPARENT);
        currentBitmap = bitmap;
    }

    /**
     * Deletes rows in the external images table whose DATA column equals the file's path. Any
     * failure is logged and swallowed.
     */
    public void removeFromMediaStore(File file) {
        try {
            ContentResolver resolver = getContentResolver();

            Uri TABLE_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String WHERE_CLAUSE = MediaStore.Images.Media.DATA + "=?";

            resolver.delete(TABLE_CONTENT_URI, WHERE_CLAUSE, new String[]{file.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the soft-edged copy of bitmap at the same size and config. A rectangle inset by the
     * radius on every side is drawn with a NORMAL blur, so alpha fades from opaque inside to
     * transparent at the border. The bitmap is then drawn with SRC_IN, which keeps its colours
     * only where that alpha exists. For example, 600x400 with radius 66 gives a rectangle from
     * (66,66) to (534,334), feathered by 66 pixels.
     */
    public Bitmap makeBlurredMask(Bitmap bitmap, int blurRadiusParam) {

        Bitmap blurredBackground = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(blurredBackground);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // BlurMaskFilter rejects a radius of zero or less, which is why BlurSeekListener never
        // passes 0.
        paint.setMaskFilter(new BlurMaskFilter(blurRadiusParam, BlurMaskFilter.Blur.NORMAL));
        Path blurMaskPath = new Path();
        blurMaskPath.moveTo(blurRadiusParam, blurRadiusParam);
        blurMaskPath.lineTo(canvas.getWidth() - blurRadiusParam, blurRadiusParam);
        blurMaskPath.lineTo(canvas.getWidth() - blurRadiusParam, canvas.getHeight() - blurRadiusParam);
        blurMaskPath.lineTo(blurRadiusParam, canvas.getHeight() - blurRadiusParam);
        blurMaskPath.lineTo(blurRadiusParam, blurRadiusParam);
        blurMaskPath.close();

        canvas.drawPath(blurMaskPath, paint);
        // SRC_IN draws the source only inside the destination's alpha, so the blurred rectangle
        // acts as the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return blurredBackground;
    }

    @SuppressLint("NewApi")
    public void addOverlay(Bitmap bitmap) {

        // Scaling first makes the mask and the stored baseBitmap match the size shown on screen.
        bitmap = scaleToScreen(bitmap);
        baseBitmap = bitmap;

        // A new container per overlay holds two views: an invisible plain copy, then the blurred
        // copy stacked above it.
        overlayLayout = new RelativeLayout(getApplicationContext());

        overlayImage = new ImageView(getApplicationContext());
        overlayImage.setImageBitmap(bitmap);
        overlayImage.setVisibility(View.INVISIBLE);
        overlayLayout.addView(overlayImage);
        // Reassigning the field leaves overlayImage pointing at the blurred view, which the seek
        // listeners and delete act on.
        overlayImage = new ImageView(getApplicationContext());
        // Detaching stops the setMax and setProgress calls below from firing BlurSeekListener and
        // building an extra mask.
        blurSeekBar.setOnSeekBarChangeListener(null);
        int bheight = bitmap.getHeight();
        int bwidth = bitmap.getWidth();

        // The bar range is a third of the shorter side and the start radius is a sixth. A 1080x720
        // photo gives max 240 and radius 120. Square photos take the width branch, which gives the
        // same result.
        if (bheight < bwidth) {
            blurSeekBar.setMax(bheight / 3);
            blurSeekBar.setProgress(bheight / 6);
            blurRadius = (bheight / 6);
        } else if (bwidth < bheight) {
            blurSeekBar.setMax(bwidth / 3);
            blurSeekBar.setProgress(bwidth / 6);
            blurRadius = (bwidth / 6);
        } else {
            blurSeekBar.setMax(bwidth / 3);
            blurSeekBar.setProgress(bwidth / 6);
            blurRadius = (bwidth / 6);
        }
        overlayImage.setImageBitmap(makeBlurredMask(bitmap, blurRadius));

        // setImageAlpha exists from API 16. Up to that level the older ImageView.setAlpha(int) is
        // used; both take 0 to 255.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            overlayImage.setAlpha(125);
        } else {
            overlayImage.setImageAlpha(125);
        }
        overlayLayout.addView(overlayImage);
        blurSeekBar.setOnSeekBarChangeListener(blurSeekListener);
        // Touches on the whole container go to DragTouchListener, so both stacked views move
        // together.
        overlayLayout.setOnTouchListener(new DragTouchListener());
        // Each call adds a new container, and earlier overlays are not removed here.
        blendLayout.addView(overlayLayout);

        // currentBitmap must already hold a background, which is set by onCreate, a gallery item
        // click or loadBackground.
        imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));

    }



    public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // As with the alpha bar, nothing is changed until an overlay exists.
            if (overlayImage == null) {
                return;
            }
            // Progress 0 is mapped to radius 1 because the blur filter needs a positive radius.
            if (progress == 0) {
                overlayImage.setImageBitmap(makeBlurredMask(baseBitmap, 1));
                overlayImage.setContentDescription("1");
                blurRadius = 1;
            } else {

                // Rebuilds the mask from the unblurred baseBitmap each time, so radii never
                // compound.
                overlayImage.setImageBitmap(makeBlurredMask(baseBitmap, progress));
                blurRadius = progress;

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Shared between onCreate and addOverlay so the same listener instance is reattached after it
     * is detached.
     */
    public SeekBar.OnSeekBarChangeListener blurSeekListener;

    /**
     * Switches the background to the theme at the tapped position: it decodes the resource, scales
     * it to the screen and resizes imageLayout to match.
     */
    public class GalleryItemClickListener implements AdapterView.OnItemClickListener {

        public final MainActivityTouch activity;

        public GalleryItemClickListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            selectedBackground = templates.get(position).resId;
            currentBitmap = BitmapFactory.decodeResource(getResources(), selectedBackground);
            currentBitmap = scaleToScreen(currentBitmap);
            imageView.setImageBitmap(currentBitmap);
            imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
            imageLayout.setBackgroundColor(Color.TRANSPARENT);

        }
    }

    public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

        public final MainActivityTouch activity;

        public AlphaSeekListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The bar is inverted: progress 0 gives alpha 255, fully opaque, and progress 255
            // gives alpha 0, invisible.
            int alphaProgress = (alphaSeekBar.getMax() - progress);

            if (overlayImage != null) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    overlayImage.setAlpha(alphaProgress);
                } else {
                    overlayImage.setImageAlpha(alphaProgress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Only shows a hint toast; it changes no state.
     */
    public class TouchHintClickListener implements View.OnClickListener {

        public final MainActivityTouch activity;

        public TouchHintClickListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View v) {

            Toast.makeText(activity, "Touch on Photo", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the panels, clears the temp files the same way the gallery button does, then picks a
     * photo with request 1 to start the overlay flow.
     */
    public class CameraGalleryClickListener implements View.OnClickListener {

        public final MainActivityTouch activity;

        public CameraGalleryClickListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View v) {

            seekLayout.setVisibility(View.VISIBLE);
            emptyState = true;
            backgroundsLayout.setVisibility(View.VISIBLE);
            panelVisible = true;

            try {
                File file = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/temps.png").getPath());
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        getApplicationContext().deleteFile(file.getName());
                    }
                }
                removeFromMediaStore(file);

                file = new File(Uri.parse(Environment.getExternalStorageDirectory() + "/temp.jpg").getPath());
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        getApplicationContext().deleteFile(file.getName());
                    }
                }

                removeFromMediaStore(file);

                file = new File(Uri.parse("file:///sdcard/DCIM/share.png").getPath());
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        getApplicationContext().deleteFile(file.getName());
                    }
                }

                removeFromMediaStore(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getApplicationContext().getString(R.string.selectfrom)), 1);
            }
        }
    }

    /**
     * Flattens the current composition into the static blendedBitmap and opens the editing screen.
     * It needs an overlay to exist; without one it only shows a toast.
     */
    public class DoneClickListener implements View.OnClickListener {

        public final MainActivityTouch activity;

        public DoneClickListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View v) {

            if (overlayImage == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectim), Toast.LENGTH_LONG).show();
            } else {

                seekLayout.setVisibility(View.GONE);
                emptyState = true;
                backgroundsLayout.setVisibility(View.VISIBLE);
                panelVisible = true;

                // The copy is made while the cache is on, because the cache bitmap belongs to the
                // view and is released when caching is turned off.
                activity.imageLayout.setDrawingCacheEnabled(true);
                blendedBitmap = Bitmap.createBitmap(activity.imageLayout.getDrawingCache());
                activity.imageLayout.setDrawingCacheEnabled(false);

                // The capture is rescaled by the same screen-fit rules used for backgrounds and
                // photos.
                blendedBitmap = activity.scaleToScreen(blendedBitmap);

                // Clearing the field makes this screen treat itself as having no overlay, though
                // the overlay views stay in blendLayout.
                overlayImage = null;

                Intent editorIntent = new Intent(activity, ActivityEditingimage.class);
                editorIntent.setAction(Intent.ACTION_MAIN);
                activity.startActivity(editorIntent);

            }

        }
    }

    /**
     * Empties the container of the current overlay, removing both its views and its drag listener.
     * The empty container stays in blendLayout.
     */
    public class DeleteClickListener implements View.OnClickListener {

        public final MainActivityTouch activity;

        public DeleteClickListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View v) {

            if (overlayImage != null) {
                overlayImage.setImageBitmap(null);
                RelativeLayout layout = (RelativeLayout) overlayImage.getParent();
                layout.removeAllViews();
                layout.setOnTouchListener(null);
                overlayImage = null;
                deleteButton.setVisibility(View.INVISIBLE);
                seekLayout.setVisibility(View.GONE);
                emptyState = true;

            }


        }
    }

    /**
     * Asks for confirmation before clearing everything. setButton and setButton2 are the older
     * AlertDialog calls for the first and second buttons.
     */
    public class StartOverClickListener implements View.OnClickListener {

        public final MainActivityTouch activity;

        public StartOverClickListener(MainActivityTouch mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View v) {

            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

            alertDialog.setTitle(activity.getResources().getString(R.string.startover_alert));
            alertDialog.setMessage(activity.getResources().getString(R.string.startover_msg));

            alertDialog.setButton(activity.getResources().getString(R.string.yes), new YesClickListener());

            alertDialog.setButton2(activity.getResources().getString(R.string.no), new NoClickListener());
            alertDialog.show();

        }

        /**
         * Removes every overlay container from blendLayout and blanks the background view.
         * currentBitmap still holds the old background, and a later addOverlay sizes imageLayout
         * from it.
         */
        public class YesClickListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                seekLayout.setVisibility(View.VISIBLE);
                emptyState = true;
                backgroundsLayout.setVisibility(View.VISIBLE);
                panelVisible = true;

                deleteButton.setVisibility(View.INVISIBLE);

                activity.blendLayout.removeAllViews();
                activity.imageView.setImageBitmap(null);
                activity.imageLayout.setBackgroundColor(Color.TRANSPARENT);
                overlayImage = null;
                dialog.cancel();

            }
        }

        /**
         * Dismisses the dialog and leaves everything as it was.
         */
        public class NoClickListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }
    }

}
