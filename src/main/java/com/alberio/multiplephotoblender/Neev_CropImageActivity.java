/*
 * Shows one picked image in a fixed-ratio crop view, lets the user rotate it, and then passes
 * either the cropped or the uncropped bitmap on. The image comes from PickerState.pickedUri when
 * set, otherwise from temp.jpg; it is scaled to the screen and copied into a mutable bitmap.
 * Static state decides the route: PickerState.toBlender says whether
 * Neev_AdjustBlender.sourceImage receives the image, and with the isFromMain extra the activity
 * either opens Neev_AdjustBlender or records resultAction. Confirming runs CropTask, which crops
 * on a background thread behind a progress dialog and then routes as skip does.
 */
package com.alberio.multiplephotoblender;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

import unnamed.BitmapLoader;
import unnamed.PickerState;

public class Neev_CropImageActivity extends Activity {
    public CropImageView cropView;
    public ImageView rotateButton;
    public ImageView backButton;
    public ImageView dummyImage;
    /**
     * Mutable copy of the loaded image; the skip and click-area paths pass this uncropped bitmap
     * on, not the crop result.
     */
    public Bitmap currentBitmap;
    public int screenWidth;
    public int screenHeight;
    public File tempFile;
    public TextView skipText;
    public ImageView skipImageView;
    public ProgressDialog progressDialog;
    /**
     * Static, so it outlives this activity; set to "skip" or "crop" only on the fromMain paths and
     * never cleared here.
     */
    public static String resultAction;
    /**
     * From the "isFromMain" extra, false when absent; true means finish by opening the blender or
     * setting resultAction, false means finish with setResult.
     */
    public boolean fromMain = false;
    public Uri imageUri;
    public RelativeLayout clickLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.neev_crop_view);
        this.cropView = (CropImageView) findViewById(R.id.cropImageView);
        this.dummyImage = (ImageView) findViewById(R.id.mydumy);
        this.rotateButton = (ImageView) findViewById(R.id.iv_Rotate);
        this.cropView.setFixedAspectRatio(true);
        this.cropView.setScaleX(1.0f);
        this.cropView.setScaleY(1.0f);
        this.skipText = (TextView) findViewById(R.id.skip);
        this.skipImageView = (ImageView) findViewById(R.id.txtskip);
        this.clickLayout = (RelativeLayout) findViewById(R.id.click);
        this.backButton = (ImageView) findViewById(R.id.btnback);
        // Runs AspectRatioRunnable on the main thread about 500 ms after creation, so its ratio is
        // applied after the setFixedAspectRatio call above.
        new Handler().postDelayed(new AspectRatioRunnable(), 500);
        this.rotateButton.setOnClickListener(new RotateClickListener());
        this.backButton.setOnClickListener(new BackClickListener());
        this.skipImageView.setOnClickListener(new ConfirmCropListener());
        this.clickLayout.setOnClickListener(new ClickAreaListener());
        this.skipText.setOnClickListener(new SkipClickListener());

        // Screen size bounds decoding: height alone for the Uri path, height and width for the
        // file path.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

        this.fromMain = getIntent().getBooleanExtra("isFromMain", false);

        // Overwritten on every creation with the "camera" extra, null when the extra is absent.
        PickerState.cameraSource = getIntent().getStringExtra("camera");
        if (PickerState.pickedUri != null) {
            this.imageUri = PickerState.pickedUri;
            try {
                // If decoding throws, the copy below is skipped and currentBitmap stays null, so
                // the crop view is given null.
                this.currentBitmap = BitmapLoader.decodeUri(getApplicationContext(), this.imageUri, this.screenHeight);
                // copy with mutable true gives an editable ARGB_8888 bitmap.
                this.currentBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            // temp.jpg is looked up at the external storage root, or in the app's files
            // directory when storage is not mounted.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                this.tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            } else {
                this.tempFile = new File(getFilesDir(), "temp.jpg");
            }
            this.currentBitmap = BitmapLoader.decodeFile(this.tempFile, this.screenHeight, this.screenWidth);
            // Orientation is corrected using the same temp file the pixels were read from.
            this.currentBitmap = BitmapLoader.fixOrientation(this.tempFile, this.currentBitmap);
            this.currentBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        this.cropView.setImageBitmap(this.currentBitmap);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    // Locks the crop overlay to a square ratio based on the screen width.
    public class AspectRatioRunnable implements Runnable {
        public void run() {
            // X and Y both get screenWidth, so the ratio is 1:1 whatever the width, e.g.
            // 1080:1080.
            cropView.mAspectRatioX = screenWidth;
            cropView.mCropOverlayView.setAspectRatioX(screenWidth);
            cropView.mAspectRatioY = screenWidth;
            cropView.mCropOverlayView.setAspectRatioY(screenWidth);
        }
    }

    /**
     * Same routing as SkipClickListener: hands on the uncropped currentBitmap, not a crop.
     */
    public class ClickAreaListener implements OnClickListener {
        public void onClick(View v) {
            // Whichever way isBlendFlow is set, sourceImage is assigned only when toBlender is
            // true.
            if (!MainActivity.isBlendFlow) {
                if (PickerState.toBlender) {
                    Neev_AdjustBlender.sourceImage = Neev_CropImageActivity.this.currentBitmap;
                }
            } else if (PickerState.toBlender) {
                Neev_AdjustBlender.sourceImage = Neev_CropImageActivity.this.currentBitmap;
            }
            // Routing: from main with the blender as target, open Neev_AdjustBlender; from main
            // otherwise, record "skip"; else return RESULT_OK with an empty Intent.
            if (Neev_CropImageActivity.this.fromMain) {
                if (PickerState.toBlender) {
                    Neev_CropImageActivity.this.startActivity(new Intent(Neev_CropImageActivity.this, Neev_AdjustBlender.class));
                    Neev_CropImageActivity.this.finish();
                    return;
                }
                Neev_CropImageActivity.resultAction = "skip";
                Neev_CropImageActivity.this.finish();
                return;
            }
            Neev_CropImageActivity.this.setResult(RESULT_OK, new Intent());
            Neev_CropImageActivity.this.finish();
        }
    }

    /**
     * Crops without blocking the UI thread, with a non-cancelable dialog held open until the crop
     * and routing are done.
     */
    public class CropTask extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            Log.e("@@@d", "1");
            // progressDialog stays null until the first crop starts; onStop relies on that null
            // check.
            Neev_CropImageActivity.this.progressDialog = new ProgressDialog(Neev_CropImageActivity.this);
            Neev_CropImageActivity.this.progressDialog.setIndeterminateDrawable(Neev_CropImageActivity.this.getResources().getDrawable(R.drawable.progress_dialogue));
            Neev_CropImageActivity.this.progressDialog.setInverseBackgroundForced(true);
            Neev_CropImageActivity.this.progressDialog.setMessage("Progress......");
            Neev_CropImageActivity.this.progressDialog.setCanceledOnTouchOutside(false);
            // Not cancelable by back or outside touches, so the user cannot act while the crop
            // runs.
            Neev_CropImageActivity.this.progressDialog.setCancelable(false);
            Neev_CropImageActivity.this.progressDialog.show();
            super.onPreExecute();
        }

        /**
         * getCroppedImage runs in every branch, but its result is kept in sourceImage only when
         * toBlender is true; otherwise it is discarded.
         */
        public Void doInBackground(Void... v) {
            Log.e("@@@d", "2 ");
            if (MainActivity.isBlendFlow) {
                if (PickerState.toBlender) {
                    Neev_AdjustBlender.sourceImage = Neev_CropImageActivity.this.cropView.getCroppedImage();
                    return null;
                }
                Neev_CropImageActivity.this.cropView.getCroppedImage();
                return null;
            } else if (PickerState.toBlender) {
                Neev_AdjustBlender.sourceImage = Neev_CropImageActivity.this.cropView.getCroppedImage();
                return null;
            } else {
                Neev_CropImageActivity.this.cropView.getCroppedImage();
                return null;
            }
        }

        public void onPostExecute(Void result) {
            // Dismissed before any finish so the dialog does not outlive the activity window.
            Neev_CropImageActivity.this.progressDialog.dismiss();
            if (Neev_CropImageActivity.this.fromMain) {
                // Blender route opens Neev_AdjustBlender and leaves resultAction untouched.
                if (PickerState.toBlender) {
                    Neev_CropImageActivity.this.finish();
                    Neev_CropImageActivity.this.startActivity(new Intent(Neev_CropImageActivity.this, Neev_AdjustBlender.class));
                    Neev_CropImageActivity.this.finish();
                    Log.e("@@@d", "5");
                } else {
                    // "crop" here versus "skip" in the listeners tells a reader of resultAction
                    // which button ended the activity.
                    Neev_CropImageActivity.resultAction = "crop";
                    Log.e("@@@d", "6");
                    Neev_CropImageActivity.this.finish();
                }
            } else {
                // Not launched from main: RESULT_OK with an empty Intent, so the image itself
                // travels only through static state.
                Neev_CropImageActivity.this.setResult(RESULT_OK, new Intent());
                Neev_CropImageActivity.this.finish();
                Log.e("@@@d", "4 ");
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Bound to skipImageView despite that view's name; it starts a crop, not a skip.
     */
    public class ConfirmCropListener implements OnClickListener {
        public void onClick(View v) {
            new CropTask().execute();
        }
    }

    public class BackClickListener implements OnClickListener {
        public void onClick(View v) {
            // Delegates to the normal back handling; no result or resultAction is set on this
            // path.
            Neev_CropImageActivity.this.onBackPressed();
        }
    }

    public class RotateClickListener implements OnClickListener {
        public void onClick(View v) {
            // Each tap turns the image a further 90 degrees; four taps return it to the start.
            Neev_CropImageActivity.this.cropView.rotateImage(90);
        }
    }

    /**
     * Bound to skipText; passes the uncropped bitmap on without running CropTask.
     */
    public class SkipClickListener implements OnClickListener {
        public void onClick(View v) {
            if (!MainActivity.isBlendFlow) {
                if (PickerState.toBlender) {
                    Neev_AdjustBlender.sourceImage = Neev_CropImageActivity.this.currentBitmap;
                }
            } else if (PickerState.toBlender) {
                Neev_AdjustBlender.sourceImage = Neev_CropImageActivity.this.currentBitmap;
            }
            if (Neev_CropImageActivity.this.fromMain) {
                if (PickerState.toBlender) {
                    Neev_CropImageActivity.this.startActivity(new Intent(Neev_CropImageActivity.this, Neev_AdjustBlender.class));
                    Neev_CropImageActivity.this.finish();
                    return;
                }
                Neev_CropImageActivity.resultAction = "skip";
                Neev_CropImageActivity.this.finish();
                return;
            }
            Neev_CropImageActivity.this.setResult(RESULT_OK, new Intent());
            Neev_CropImageActivity.this.finish();
        }
    }

    /**
     * Dismisses the dialog if the activity stops mid-crop; the null check covers the case where no
     * crop was started.
     */
    public void onStop() {
        super.onStop();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
