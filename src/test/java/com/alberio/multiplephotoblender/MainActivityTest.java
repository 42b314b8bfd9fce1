/*
 * Checks the app's start-up and where each of the main screen's three buttons leads, without
 * launching the target screens. Clicks go straight to the activity's exposed buttons. The
 * resulting intents are read back from Robolectric's shadow activity in the order they were
 * started. The privacy test builds WebActivity on its own and checks the page its web view loaded
 * and its back arrow.
 */
package com.alberio.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.alberio.multiplephotoblender.myMultiTouch.MainActivityTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import unnamed.PickerState;

/** The app's start, the main screen's three controls and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheThreeControlsAndEachStartsItsScreen() {
        // The manifest's application class must be MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The bundled serif face loaded: a failure would only be logged under this tag.
        assertTrue(ShadowLog.getLogsForTag("TypefaceUtil").isEmpty());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Reset first, so a true value afterwards can only come from this click.
        PickerState.toBlender = false;
        activity.colorBlendButton.performClick();
        assertTrue(PickerState.toBlender);
        // The colour blend button asks the gallery for one image with request code 4, which its
        // result handler will see.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // getNextStartedActivity consumes intents one at a time, so each check reads the intent of
        // the click just before it.
        activity.backgroundBlendButton.performClick();
        assertEquals(MainActivityTouch.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.privacyButton.performClick();
        assertEquals(WebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPageLoadsItsUrlAndBackCloses() {
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);
        // The activity's field and the layout's view are the same object.
        assertSame(activity.webView, webView);
        // getLastLoadedUrl gives only the most recent load, so any later load would change this
        // result.
        assertEquals("https://privacy-policy.example/?m=1", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
