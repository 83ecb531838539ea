/*
 * Launches the activity twice with a WebView shadow that logs each loadUrl, and sends wedge states
 * through the "Android" interface each time; the second launch must hand those states back to the
 * page.
 */
package com.pelrilix.whattodrink;

import android.webkit.WebView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FullscreenActivityTest.Loads.class)
public class FullscreenActivityTest {

    /**
     * Static, so it spans both launches; each URL is appended with a newline and nothing clears
     * it.
     */
    static String loaded = "";

    @Implements(WebView.class)
    public static class Loads extends org.robolectric.shadows.ShadowWebView {
        @Implementation
        protected void loadUrl(String url) { loaded += url + "\n"; }
    }

    @Test
    public void statesComeBackOnTheNextLaunch() {
        for (int i = 0; i < 2; i++) {
            WebView webView = Robolectric.setupActivity(FullscreenActivity.class).findViewById(R.id.webView);
            Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
            ((FullscreenActivity) Shadows.shadowOf(webView).getJavascriptInterface("Android")).updateWedgesStates("101");
        }
        // The page load must be logged directly before the script call carrying '101'.
        Assert.assertTrue(loaded.contains("WheelEngine.html\njavascript:createWheelEngineWhenReadyIfNotAlreadyCreated('EN', '101')"));
    }
}
