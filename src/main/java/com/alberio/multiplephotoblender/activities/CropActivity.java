package com.alberio.multiplephotoblender.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.alberio.multiplephotoblender.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Crops the image file whose path comes in the "uri" extra with a free-ratio window. Done leaves
 * the crop in croppedBitmap and returns RESULT_OK; back returns no result.
 */
public class CropActivity extends Activity {
    public static Bitmap croppedBitmap;
    public CropImageView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropView = (CropImageView) findViewById(R.id.crop_view);
        cropView.setFixedAspectRatio(false);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        if (bitmap == null) {
            // The caller opens this screen even when it could not write the file: no result.
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);

        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                croppedBitmap = cropView.getCroppedImage();
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.crop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
