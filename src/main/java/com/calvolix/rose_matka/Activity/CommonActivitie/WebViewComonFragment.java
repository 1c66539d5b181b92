/*
 * Shows one piece of help or chart content in a WebView. onCreateView reads the content switch
 * from Session and passes the matching stored value to show, which either loads it as a URL or
 * renders it as inline HTML. The chart is the one case built from ApiClient's base URL instead of
 * a stored value.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.Utils.Session;

/**
 * One WebView for the video link, game rates, game rules, how it works and the chart. The session's
 * content switch, written by the caller before loading this fragment, picks which one.
 */
public class WebViewComonFragment extends Fragment {
    WebView webView;
    Session session;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view_comon, container, false);
        session = new Session(getActivity());
        webView = view.findViewById(R.id.webView);
        // JavaScript is turned on before any load, so pages that build their content with scripts
        // render on first display.
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps links and redirects inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());

        // There is no default branch, so a switch value other than these five leaves the WebView
        // empty.
        switch (session.getContentSwitch()) {
            case "VIDEO":
                show(session.getYtblink());
                break;
            case "GAMERATE":
                show(session.getGameRates());
                break;
            case "GAMERULE":
                show(session.getGamerules());
                break;
            case "HWWORK":
                show(session.getHwitwork());
                break;
            case "GAMECHART":
                // The path is appended to the base URL with no separator added, so the base is
                // expected to end with a slash.
                webView.loadUrl(ApiClient.getBaseUrl() + "public/chart.php");
                break;
        }
        return view;
    }

    /**
     * A value starting with http is loaded as a link, anything else as an HTML page.
     */
    private void show(String content) {
        if (content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            // The content is handed over as UTF-8 text/html, and with a null base URL only
            // absolute links inside it can resolve.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
