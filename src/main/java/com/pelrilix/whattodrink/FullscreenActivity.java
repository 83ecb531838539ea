/*
 * Shows a fullscreen ad banner and a WebView running a bundled HTML wheel page, and keeps the
 * wheel's wedge states across launches. When the page finishes loading, the saved states and the
 * device language are passed into page functions. A subscription then sends each change back
 * through the JavaScript bridge, and it is saved in the "Global" preferences under
 * "wedges-states".
 */
package com.pelrilix.whattodrink;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class FullscreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hide the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fullscreen);

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        final WebView webView = findViewById(R.id.webView);

        // Allow JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Zoom out
        webView.getSettings().setUseWideViewPort(true);

        // Hide overscroll effect
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Hide scrollbars
        webView.setVerticalScrollBarEnabled(false);

        webView.setBackgroundColor(Color.BLACK);

        // Exposes this activity's annotated methods to page script as the object named Android,
        // which the callback registered in onPageFinished relies on.
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl("file:///android_asset/WheelEngine.html");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // A default locale language of "en" yields "EN".
                String languageId = Locale.getDefault().getLanguage().toUpperCase();
                SharedPreferences sharedPreferences = getSharedPreferences("Global", MODE_PRIVATE);
                // Falls back to an empty string when nothing has been saved yet.
                String wedgesStates = sharedPreferences.getString("wedges-states", "");

                webView.loadUrl("javascript:createWheelEngineWhenReadyIfNotAlreadyCreated('" + languageId + "', '" + wedgesStates + "');");
                webView.loadUrl("javascript:subscribeForWedgesStatesChanges(function(strWedgesStates) { Android.updateWedgesStates(strWedgesStates); } );");
                webView.loadUrl("javascript:enableSound(true);");
            }
        });
    }

    /**
     * Called by page script through the Android bridge with the latest serialized states; apply
     * updates the preferences in memory at once and writes them to disk in the background.
     */
    @JavascriptInterface
    public void updateWedgesStates(String strWedgesStates) {

        SharedPreferences sharedPreferences = getSharedPreferences("Global", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("wedges-states", strWedgesStates);
        editor.apply();
    }
}
