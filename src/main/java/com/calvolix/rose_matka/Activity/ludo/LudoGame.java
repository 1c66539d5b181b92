/*
 * Shows the Ludo game as a web page inside this screen, using the layout
 * R.layout.activity_seven_up_down and the WebView found in it. onCreate turns on JavaScript and
 * DOM storage and draws the view on a hardware layer. It allows remote page inspection only when
 * the app is built debuggable, then loads one fixed address.
 */
package com.calvolix.rose_matka.Activity.ludo;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.Session;

public class LudoGame extends AppCompatActivity {
    Session session;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_up_down);
        session = new Session(LudoGame.this);

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage gives the page localStorage and sessionStorage; without it, scripts that use
        // them fail.
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        // A hardware layer draws the WebView into a GPU texture, which can make animation and
        // scrolling smoother.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Remote inspection of the page is for debuggable builds only.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("https://games-portal.example/ludo/");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
