/*
 * Overlays a copy of a static source image on itself and lets the user set the overlay's opacity
 * and horizontal shift, then saves the composed frame. onCreate stretches sourceImage into a
 * screen-wide square and shows both layers. It starts in the same state the left mode button sets
 * up. Each of the four mode buttons picks a pair of gradient backgrounds and a shift direction,
 * and replaces the offset slider's listener, so the last chosen mode decides which way later drags
 * move the overlay. The save button captures the frame as a JPEG in an app-named folder on
 * external storage, registers it with the media scanner and opens ShareActivity with the file
 * path.
 */
package com.alberio.multiplephotoblender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.alberio.multiplephotoblender.extra.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;

public class Neev_AdjustBlender extends Activity
{

	public boolean blendModeSelected = false;
	/**
	 * The parity of this counter drives the settings panel: odd slides the panel down by its own
	 * height, even brings it back, and each mode choice resets it to 1.
	 */
	public int panelToggleCount = 1;
	/**
	 * Raised by one in onCreate and on each mode button tap.
	 */
	public int blendModeIndex = 1;
	public ImageView mainImage, blendedImage, vignetteImage, backButton, applyButton;
	public SeekBar opacitySeekBar, offsetSeekBar;
	/**
	 * The input image must be assigned before this activity is created, since onCreate scales it
	 * at once.
	 */
	public static Bitmap sourceImage;
	public LinearLayout left2Button, settingsButton, leftButton, rightButton,
			right2Button;
	public RelativeLayout seekBarLayout, frameLayout, mainLayout;
	/**
	 * Starting alpha for the overlay view, reapplied together with the opacity slider on every
	 * mode change; it lies inside the slider's 0 to 200 range.
	 */
	public int defaultAlpha = 150;
	public Bitmap scaledBitmap, frameBitmap;
	public int screenWidth;
	/**
	 * Both drawables wrap the same scaled bitmap, the base drawn at alpha 125 and the overlay at
	 * 150. The overlay view's own alpha from the slider then applies on top of that.
	 */
	public BitmapDrawable overlayDrawable, baseDrawable;
	/**
	 * Static, so it outlives this activity instance; it is set on save and cleared on cancel.
	 */
	public static Bitmap snapshotBitmap;
	public String savedPath, appName;
	public File savedFile, saveDirectory;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.neev_adjust_blender);
		appName = getResources().getString(R.string.app_name);
		// ---Get app dir---
		File tempDir = Environment.getExternalStorageDirectory();
		if (tempDir == null)
		{
			tempDir = Environment.getExternalStorageDirectory();
		}
		else
		{
			tempDir = new File(tempDir, appName);
			if (!tempDir.exists())
			{
				if (!tempDir.mkdirs())
				{
					tempDir = Environment.getExternalStorageDirectory();
				}
			}
		}
		saveDirectory = tempDir;
		// --Get app dir--
		// --initialize views--
		mainImage = (ImageView) findViewById(R.id.blenderMainImage);
		blendedImage = (ImageView) findViewById(R.id.blenderBlendedImage);
		vignetteImage = (ImageView) findViewById(R.id.vignette);
		opacitySeekBar = (SeekBar) findViewById(R.id.seekBar);
		offsetSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		settingsButton = (LinearLayout) findViewById(R.id.blenderSettingsButton);
		leftButton = (LinearLayout) findViewById(R.id.blenderLeftButton);
		rightButton = (LinearLayout) findViewById(R.id.blenderRightButton);
		seekBarLayout = (RelativeLayout) findViewById(R.id.blenderSeekBarLayout);
		backButton = (ImageView) findViewById(R.id.blenderBack);
		applyButton = (ImageView) findViewById(R.id.blenderApply);
		frameLayout = (RelativeLayout) findViewById(R.id.blenderframe);
		left2Button = (LinearLayout) findViewById(R.id.blenderLeft2Button);
		right2Button = (LinearLayout) findViewById(R.id.blenderRight2Button);
		mainLayout = (RelativeLayout) findViewById(R.id.blenderLayout);
		// --initialize views--
		// --screen res--
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// --screen res--
		opacitySeekBar.setMax(200);
		scaledBitmap = Bitmap.createScaledBitmap(sourceImage, screenWidth,
				screenWidth, false);
		// The frame, base and overlay all get the square size, so the two images coincide until
		// the overlay is shifted.
		frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight()));
		mainImage.setLayoutParams(new RelativeLayout.LayoutParams(scaledBitmap
				.getWidth(), scaledBitmap.getHeight()));
		blendedImage.setLayoutParams(new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight()));
		mainImage.setScaleType(ScaleType.FIT_XY);
		blendedImage.setScaleType(ScaleType.FIT_XY);
		RelativeLayout.LayoutParams vLayoutParams = new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight());
		vLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mainImage.setLayoutParams(vLayoutParams);
		mainImage.setImageBitmap(scaledBitmap);
		overlayDrawable = new BitmapDrawable(scaledBitmap);
		overlayDrawable.setAlpha(150);
		baseDrawable = new BitmapDrawable(scaledBitmap);
		baseDrawable.setAlpha(125);
		// The scaled width equals screenWidth, so this picks screenWidth / 2; a 1080 px wide
		// screen lets the overlay slide up to 540 px. The progress of 150 set below is clamped by
		// SeekBar when the max is smaller, for example to 100 on a 200 px screen.
		if (scaledBitmap.getWidth() > screenWidth)
			offsetSeekBar.setMax(screenWidth / 2);
		else
			offsetSeekBar.setMax(scaledBitmap.getWidth() / 2);
		// --Listeners--
		leftButton.setOnClickListener(new LeftBlendListener());
		rightButton.setOnClickListener(new RightBlendListener());
		left2Button.setOnClickListener(new Left2BlendListener());
		right2Button.setOnClickListener(new Right2BlendListener());
		opacitySeekBar.setOnSeekBarChangeListener(new BlendAlphaListener());
		settingsButton.setOnClickListener(new SettingsToggleListener());
		applyButton.setOnClickListener(new SaveAndShareListener());
		backButton.setOnClickListener(new CancelClickListener());
		// Set before any listener is on the offset bar, so nothing reacts to it, and the margins
		// below are built from this value directly.
		offsetSeekBar.setProgress(150);
		// --Listeners--
		blendModeIndex++;
		panelToggleCount = 1;

		if (seekBarLayout.getVisibility() == View.GONE)
			seekBarLayout.setVisibility(View.VISIBLE);
		blendModeSelected = true;
		blendedImage.setAlpha(defaultAlpha);// set alpha
		opacitySeekBar.setProgress(defaultAlpha);
		mainImage.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gradient2));// set vig
		mainImage.setImageDrawable(baseDrawable);
		blendedImage.setImageDrawable(overlayDrawable);
		blendedImage.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gradient1));// set vig
		RelativeLayout.LayoutParams layoutParamsbi = new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight());
		// A negative left margin with a matching right margin and a fixed width moves the overlay
		// left by the offset; with progress 150 the overlay starts 150 px left of the base image.
		layoutParamsbi.setMargins(-offsetSeekBar.getProgress(), 0,
				offsetSeekBar.getProgress(), 0);
		layoutParamsbi.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParamsbi.height = scaledBitmap.getHeight();
		layoutParamsbi.width = scaledBitmap.getWidth();
		blendedImage.setLayoutParams(layoutParamsbi);
		offsetSeekBar.setProgress(offsetSeekBar.getProgress());
		settingsButton.setClickable(true);
		// Attached last; like the negative listeners it shifts left by the progress, and any mode
		// button later replaces it.
		offsetSeekBar.setOnSeekBarChangeListener(new BlendOffsetListener());
	}// oncreate

	// --Blend Offset--
	public class BlendOffsetListener implements OnSeekBarChangeListener
	{

		/**
		 * Fresh layout params are built on each change, and width and height are set again so the
		 * margins move the view without resizing it; progress 200 gives margins (-200, 0, 200, 0).
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					scaledBitmap.getWidth(), scaledBitmap.getHeight());
			layoutParams.setMargins(-progress, 0, progress, 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.height = scaledBitmap.getHeight();
			layoutParams.width = scaledBitmap.getWidth();
			blendedImage.setLayoutParams(layoutParams);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}

	}

	// --Blend Offset--
	// --Cancel Click--
	public class CancelClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Clears the static snapshot and reports RESULT_OK with an empty intent before
			// closing, with nothing written to storage.
			snapshotBitmap = null;
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}

	// --Cancel Click--
	// --save and Share--
	public class SaveAndShareListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			boolean isSavedSuccessfully = true;
			// The drawing cache holds frameLayout as rendered: base, shifted overlay and
			// gradients. It is copied with createBitmap before the cache is disabled, because
			// disabling it releases the cached bitmap.
			frameLayout.setDrawingCacheEnabled(true);
			frameBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
			frameLayout.setDrawingCacheEnabled(false);
			// A square screenWidth copy goes into the static field, while the JPEG below is
			// written from frameBitmap.
			snapshotBitmap = Bitmap.createScaledBitmap(frameBitmap, screenWidth,
					screenWidth, false);
			// The millisecond timestamp gives each save its own name, blurSnap_ followed by the
			// current millis and .jpg; a file already at that path would be deleted first.
			savedPath = saveDirectory.getAbsolutePath() + "/" + "blurSnap_"
					+ System.currentTimeMillis() + ".jpg";

			savedFile = new File(savedPath);
			if (savedFile.exists())
				savedFile.delete();
			CompressFormat format = CompressFormat.JPEG;
			int quality = 80;

			// If the stream cannot be opened, the flag goes false, the write block is skipped and
			// the error toast is shown.
			FileOutputStream filecon = null;
			try
			{
				filecon = new FileOutputStream(savedFile);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				isSavedSuccessfully = false;
			}

			if (isSavedSuccessfully)
			{
				// The stream is closed on every path, a failed write included.
				try (FileOutputStream opened = filecon)
				{
					// JPEG at quality 80; any exception while compressing, flushing, closing or
					// scanning marks the save failed, so the share screen is not opened.
					frameBitmap.compress(format, quality, filecon);
					filecon.flush();
					filecon.close();
					// Registers the new file with the media scanner through both scanFile and the
					// scan broadcast, so gallery apps can list it.
					MediaScannerConnection.scanFile(Neev_AdjustBlender.this,
							new String[]
							{ savedFile.getAbsolutePath() }, new String[]
							{ "image/jpg" }, null);
					Uri contentUri = Uri.fromFile(savedFile);
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(contentUri);
					Neev_AdjustBlender.this.sendBroadcast(mediaScanIntent);
				}
				catch (Exception e)
				{
					isSavedSuccessfully = false;
				}
			}

			if (isSavedSuccessfully)
			{
				Toast.makeText(getApplicationContext(),
						"Image Saved in " + appName, Toast.LENGTH_SHORT).show();
				// The share screen receives the absolute file path under the "ImagePath" extra.
				Intent shareIntent = new Intent(Neev_AdjustBlender.this,
						ShareActivity.class);
				shareIntent.putExtra("ImagePath", savedPath);
				startActivity(shareIntent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Error in Image Saved ",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// --save and Share--
	public class SettingsToggleListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if (!blendModeSelected)
				Toast.makeText(Neev_AdjustBlender.this,
						"Please Select A Blend Mode First", Toast.LENGTH_LONG).show();
			else if (panelToggleCount % 2 != 0)
			{
				// The panel is made visible before it slides. From count 1 it slides down by its
				// height and the count becomes 2; the next tap takes the even branch and returns
				// it to 0.
				if (seekBarLayout.getVisibility() == View.GONE)
					seekBarLayout.setVisibility(View.VISIBLE);
				seekBarLayout.animate().translationY(
						seekBarLayout.getHeight());
				panelToggleCount++;
			}
			else
			{
				// Even count: animate back to the resting position.
				seekBarLayout.animate().translationY(0);
				panelToggleCount++;
			}
		}
	}

	// --Blend Alpha--
	public class BlendAlphaListener implements OnSeekBarChangeListener
	{

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
			// Slider progress of 0 to 200 becomes the overlay view's alpha directly, on top of the
			// drawable's own alpha.
			blendedImage.setAlpha(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}

	}

	// --Blend Alpha--
	// --Left Blend--
	public class LeftBlendListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Each mode tap resets the panel parity so the next settings tap slides the panel. It
			// also restores the default opacity, both drawables and this mode's gradient pair.
			blendModeIndex++;
			panelToggleCount = 1;
			if (seekBarLayout.getVisibility() == View.GONE)
				seekBarLayout.setVisibility(View.VISIBLE);
			blendModeSelected = true;

			blendedImage.setAlpha(defaultAlpha);// set alpha
			opacitySeekBar.setProgress(defaultAlpha);
			mainImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient2));
			mainImage.setImageDrawable(baseDrawable);
			blendedImage.setImageDrawable(overlayDrawable);
			blendedImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient1));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					scaledBitmap.getWidth(), scaledBitmap.getHeight());
			// Uses the current offset progress, so a shift chosen under a previous mode carries
			// over, now applied leftward.
			layoutParams.setMargins(-offsetSeekBar.getProgress(), 0,
					offsetSeekBar.getProgress(), 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.height = scaledBitmap.getHeight();
			layoutParams.width = scaledBitmap.getWidth();
			blendedImage.setLayoutParams(layoutParams);
			// Runs while the previous mode's listener is still attached; the listener installed
			// next handles later drags.
			offsetSeekBar.setProgress(offsetSeekBar.getProgress());
			settingsButton.setClickable(true);
			// Replacing the listener is what switches the shift direction, and only the latest
			// chosen mode's listener stays attached.
			offsetSeekBar
					.setOnSeekBarChangeListener(new NegativeOffsetSeekListener());
		}

		// --NegativeOffsetSeek Listener--
		public class NegativeOffsetSeekListener implements
				OnSeekBarChangeListener
		{

			/**
			 * Same margin math as onCreate's offset listener: progress p moves the overlay p px to
			 * the left.
			 */
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						scaledBitmap.getWidth(), scaledBitmap.getHeight());
				layoutParams.setMargins(-progress, 0, progress, 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.height = scaledBitmap.getHeight();
				layoutParams.width = scaledBitmap.getWidth();
				blendedImage.setLayoutParams(layoutParams);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

		}// --NegativeOffsetSeek Listener--
	}// --Left Blend--

	// --Right Blend--
	public class RightBlendListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Right mode: gradient4 under the base, gradient3 under the overlay, rightward shift.
			blendModeIndex++;
			panelToggleCount = 1;
			if (seekBarLayout.getVisibility() == View.GONE)
				seekBarLayout.setVisibility(View.VISIBLE);
			blendModeSelected = true;
			blendedImage.setAlpha(defaultAlpha);// set alpha
			opacitySeekBar.setProgress(defaultAlpha);
			mainImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient4));// set vig
			mainImage.setImageDrawable(baseDrawable);
			blendedImage.setImageDrawable(overlayDrawable);
			blendedImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient3));// set vig
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					scaledBitmap.getWidth(), scaledBitmap.getHeight());
			// The right modes start from a right shift, while the left modes start from a left shift.
			layoutParams.setMargins(offsetSeekBar.getProgress(), 0,
					-offsetSeekBar.getProgress(), 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.height = scaledBitmap.getHeight();
			layoutParams.width = scaledBitmap.getWidth();
			blendedImage.setLayoutParams(layoutParams);
			offsetSeekBar.setProgress(offsetSeekBar.getProgress());
			settingsButton.setClickable(true);
			offsetSeekBar
					.setOnSeekBarChangeListener(new PositiveOffsetSeekListener());
		}

		// --PositiveOffsetSeek Listener--
		public class PositiveOffsetSeekListener implements
				OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						scaledBitmap.getWidth(), scaledBitmap.getHeight());
				// Mirrors the left case: margins (p, 0, -p, 0) move the overlay p px to the right,
				// so progress 150 puts it 150 px right of the base.
				layoutParams.setMargins(progress, 0, -progress, 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.height = scaledBitmap.getHeight();
				layoutParams.width = scaledBitmap.getWidth();
				blendedImage.setLayoutParams(layoutParams);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		}// --PositiveOffsetSeek Listener--
	}// --Right Blend--
	// --Left2 Blend--

	public class Left2BlendListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Left2: gradient6 under the base, gradient5 under the overlay, leftward shift, and
			// its own copy of the negative offset listener.
			blendModeIndex++;
			panelToggleCount = 1;
			if (seekBarLayout.getVisibility() == View.GONE)
				seekBarLayout.setVisibility(View.VISIBLE);
			blendModeSelected = true;
			blendedImage.setAlpha(defaultAlpha);// set alpha
			opacitySeekBar.setProgress(defaultAlpha);
			mainImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient6));// set vig
			mainImage.setImageDrawable(baseDrawable);
			blendedImage.setImageDrawable(overlayDrawable);
			blendedImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient5));// set vig
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					scaledBitmap.getWidth(), scaledBitmap.getHeight());
			layoutParams.setMargins(-offsetSeekBar.getProgress(), 0,
					offsetSeekBar.getProgress(), 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.height = scaledBitmap.getHeight();
			layoutParams.width = scaledBitmap.getWidth();
			blendedImage.setLayoutParams(layoutParams);
			offsetSeekBar.setProgress(offsetSeekBar.getProgress());
			settingsButton.setClickable(true);
			offsetSeekBar
					.setOnSeekBarChangeListener(new NegativeOffsetSeekListener());
		}

		public class NegativeOffsetSeekListener implements
				OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						scaledBitmap.getWidth(), scaledBitmap.getHeight());
				layoutParams.setMargins(-progress, 0, progress, 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.height = scaledBitmap.getHeight();
				layoutParams.width = scaledBitmap.getWidth();
				blendedImage.setLayoutParams(layoutParams);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

		}
	}

	// --Left2 Blend--
	// --Right2 Blend--
	public class Right2BlendListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Right2: gradient7 under the base, gradient5 under the overlay as in Left2, and a
			// rightward shift.
			blendModeIndex++;
			panelToggleCount = 1;
			if (seekBarLayout.getVisibility() == View.GONE)
				seekBarLayout.setVisibility(View.VISIBLE);

			blendModeSelected = true;
			blendedImage.setAlpha(defaultAlpha);// set alpha
			opacitySeekBar.setProgress(defaultAlpha);
			mainImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient7));// set vig
			mainImage.setImageDrawable(baseDrawable);
			blendedImage.setImageDrawable(overlayDrawable);
			blendedImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient5));// set vig
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					scaledBitmap.getWidth(), scaledBitmap.getHeight());
			// A positive left margin shifts the overlay right by the current progress, carried
			// over from whichever mode last set it.
			layoutParams.setMargins(offsetSeekBar.getProgress(), 0,
					-offsetSeekBar.getProgress(), 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.height = scaledBitmap.getHeight();
			layoutParams.width = scaledBitmap.getWidth();
			blendedImage.setLayoutParams(layoutParams);
			offsetSeekBar.setProgress(offsetSeekBar.getProgress());
			settingsButton.setClickable(true);
			offsetSeekBar
					.setOnSeekBarChangeListener(new PositiveOffsetSeekListener());
		}

		public class PositiveOffsetSeekListener implements
				OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						scaledBitmap.getWidth(), scaledBitmap.getHeight());
				// Progress p moves the overlay right by p px; at the max of screenWidth / 2, half
				// of the overlay lies beyond the frame's right edge.
				layoutParams.setMargins(progress, 0, -progress, 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.height = scaledBitmap.getHeight();
				layoutParams.width = scaledBitmap.getWidth();
				blendedImage.setLayoutParams(layoutParams);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

		}
	}

	// --Right2 Blend--
}
