/*
 * Runs once at process start to swap the platform serif typeface for a bundled font and to switch
 * on notification display.
 */
package com.alberio.multiplephotoblender;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

import unnamed.NotificationService;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		
		Context context = this.getApplicationContext();
		try {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Manjari.ttf");

			// Reflection overwrites the static Typeface.SERIF, so views asking for serif get
			// Manjari. If the asset or field is missing, the exception is logged and the default
			// remains.
			Field field = Typeface.class.getDeclaredField("SERIF");

			field.setAccessible(true);

			field.set(null, tf);

		} catch (Exception e) {
			Log.e("TypefaceUtil", "Can not set custom font " + "fonts/Manjari.ttf"+ " instead of " + "SERIF");
		}
		
		NotificationService.InitBuilder builder = NotificationService.startInit(this);
		builder.setDisplayOption(NotificationService.DisplayOption.Notification);
		builder.setEnabled(true);
		
		// Called last, after the display option and enabled flag are set on the builder.
		builder.init();
		
	}
}
