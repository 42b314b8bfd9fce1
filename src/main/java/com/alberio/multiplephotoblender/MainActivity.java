/*
 * Serves as the home screen, with three buttons that start the app's flows. The colour-blend
 * button sets PickerState.toBlender and opens the gallery picker with request code 4. The
 * background-blend button opens MainActivityTouch, and the privacy text opens WebActivity.
 * onCreate records the screen size and picks the shared static tempFile location. onActivityResult
 * routes results by request code: codes 3 and 4 open Neev_CropImageActivity with extras that name
 * the image source, and code 7 decodes tempFile into resultBitmap.
 */
package com.alberio.multiplephotoblender;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.PickerState;

public class MainActivity extends BaseActivity {
	
	/**
	 * Screen size in pixels, filled in onCreate and used as the decode bounds for request code 7.
	 */
	public int screenWidth,screenHeight;
	public ImageView colorBlendButton,backgroundBlendButton;
	/**
	 * Static, so other classes reach the same temp.jpg; it is reassigned on every onCreate.
	 */
	public static File tempFile;
	public static boolean   isBlendFlow = false;
	public Bitmap resultBitmap;
	public TextView privacyButton;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)

	{
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 3: 
				
				// Clears any URI left by an earlier gallery pick; the extras mark the image as
				// coming from the camera rather than the gallery.
				PickerState.pickedUri=null;
				Intent i=new Intent(MainActivity.this,Neev_CropImageActivity.class);
				i.putExtra("isFromMain", true);
				i.putExtra("camera", "cameraimage");
				startActivity(i);
				break;

			// The gallery pick was started with request code 4, and its URI is stored in PickerState
			// before the crop screen opens.
			case 4:
				Uri selectedImage = data.getData();
				
				String[] filePath = { MediaStore.Images.Media.DATA };

				Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);

				c.moveToFirst();

				int columnIndex = c.getColumnIndex(filePath[0]);
				// An empty cursor or one without the column gives no path; the crop screen reads the URI.
				String picturePath = c.getCount() > 0 && columnIndex >= 0 ? c.getString(columnIndex) : null;
				c.close();
				PickerState.pickedUri=selectedImage;
				Intent intocrop = new Intent(MainActivity.this,
						Neev_CropImageActivity.class);
				intocrop.putExtra("isFromMain", true);
				intocrop.putExtra("camera", "gallery");
				startActivity(intocrop);

				break;

			case 7:
				// Decodes temp.jpg within the screen bounds, passing height before width as here.
				// It then applies the file's orientation and makes a mutable ARGB_8888 copy that
				// can be drawn on.
				resultBitmap = BitmapLoader.decodeFile(tempFile, screenHeight,screenWidth);
				resultBitmap = BitmapLoader.fixOrientation(tempFile, resultBitmap);
				resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
				break;
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		colorBlendButton=(ImageView) findViewById(R.id.btn_colorblend);
		backgroundBlendButton=(ImageView) findViewById(R.id.btn_backgroundblend);
		privacyButton=(TextView) findViewById(R.id.btn_privacy);
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth 	= metrics.widthPixels;
		screenHeight 	= metrics.heightPixels;
		// Uses external storage only when it is mounted, and the app's private files directory
		// otherwise; the file is named temp.jpg either way.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		else
			tempFile = new File(getFilesDir(), "temp.jpg");
		
		colorBlendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before the picker opens, so it is already in PickerState when
				// the code 4 result starts the crop screen.
				PickerState.toBlender=true;
				 Intent pickIntent = new Intent(Intent.ACTION_PICK,
		                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		                    startActivityForResult(pickIntent, 4);
			}
		});
		
		backgroundBlendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),MainActivityTouch.class));
			}
		});
		
		privacyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),WebActivity.class));
			}
		});
	}
}
