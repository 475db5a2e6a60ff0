/*
 * Shows the support web page inside the app, keeping every link in the same WebView and letting
 * the back key walk its history before closing the screen.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;

public class SupportActivity extends AppCompatActivity {
    public static class WebUrlClient extends WebViewClient {
        /**
         * Private, yet SupportActivity can still call it, because Java gives an enclosing class
         * access to the private members of its nested classes.
         */
        private WebUrlClient() {
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String stringUrl) {
            // open the requested url in this WebView rather than redirecting
            view.loadUrl(stringUrl);
            return true; //do not go ahead with redirection
        }
    }
    public WebView webView;
    public String url = "https://support.quizstar.example/portal/en/home";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebUrlClient());

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        Log.e("Url->", url);
        webView.loadUrl(url);
    }
    /**
     * Back goes one page back while the WebView has history, and closes the activity once it
     * reaches the first page. Returning true consumes the key so the default back handling does
     * not also run; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
