/*
 * Shows a web page in an in-app WebView, chosen by a key carried in the launching intent.
 * getPrivacyIntent puts that key in the intent, and onCreate reads it back. Only the
 * privacy-policy key loads a page. Link taps are routed back into the same WebView, so navigation
 * stays inside the activity, and the action bar's up arrow acts as the back button.
 */
package com.misator.chinesebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends AppCompatActivity {

    public static final String PRIVACY_POLICY ="privacy_policy";
    private static final String KEY_SELECTED = "selected";

    /**
     * Callers pass PRIVACY_POLICY as selected; the value travels under the private KEY_SELECTED
     * extra, so this method is how the screen is launched with a page.
     */
    public static Intent getPrivacyIntent(Context context,String selected){
        Intent privacyIntent = new Intent(context,WebViewActivity.class);
        privacyIntent.putExtra(KEY_SELECTED,selected);
        return privacyIntent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        WebView wv1 = (WebView) findViewById(R.id.web_view);
        String selected = getIntent().getExtras().getString(KEY_SELECTED);
        wv1.setWebViewClient(new MyBrowser());
        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A missing key, or any value other than PRIVACY_POLICY, matches no case and leaves the
        // WebView empty.
        if (selected != null) {

            switch (selected) {
                case PRIVACY_POLICY:
                    if(getSupportActionBar()!=null){
                        getSupportActionBar().setTitle("Privacy Policy");
                    }
                    wv1.loadUrl("http://recipes.example/privacy.php?appname=Chinese Recipe Book");
                    break;
            }
        }

    }

    private class MyBrowser extends WebViewClient {
        /**
         * Loading the URL here and returning true keeps tapped links in this WebView instead of
         * handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
