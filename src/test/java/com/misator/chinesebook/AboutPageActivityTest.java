/*
 * Goes from the home page's drawer to the about page and checks four things. The version text must
 * match. Each logo or label must open its link with ACTION_VIEW. A device with no matching app
 * must get a toast. The privacy policy must open in the in-app web view with the app name in its
 * query.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AboutPageActivityTest extends AppTest {

    @Test
    public void showsTheVersionAndOpensTheLinksAndThePrivacyPolicy() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The first launch starts the tutorial. Taking that intent off the queue lets started()
        // see the about page next.
        started(home, TutorialActivity.class);
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // Robolectric only records started intents, so the test builds the about activity itself
        // from the recorded one.
        AboutPageActivity about = Robolectric.buildActivity(AboutPageActivity.class, started(home, AboutPageActivity.class)).setup().get();
        assertEquals("Version 5.5.1", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        String store = "market://details?id=com.misator.chinesebook";
        int[] views = {R.id.iv_about_recipe, R.id.tv_about_recipe, R.id.iv_about_facebook, R.id.iv_about_pinterest,
                R.id.iv_about_twitter, R.id.iv_about_google, R.id.iv_about_tumblr, R.id.iv_about_instagram};
        String[] urls = {store, store, "http://facebook.com/sampleapp", "http://www.pinterest.com/sampleapp",
                "http://twitter.com/sampleapp", "http://google.com/+sampleapp", "http://blog.sampleapp.example",
                "http://instagram.com/sampleapp"};
        // views and urls are parallel arrays. The recipe icon and the recipe text both lead to the
        // store page.
        for (int i = 0; i < views.length; i++) {
            about.findViewById(views[i]).performClick();
            Intent link = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(urls[i], link.getDataString());
        }
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // that no activity resolves, as on a real device.
        shadowOf(about.getApplication()).checkActivities(true); // a device with no store app
        about.findViewById(R.id.iv_about_recipe).performClick();
        assertEquals("No app on this device can open this link", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.privacy_policy).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(about, WebViewActivity.class)).setup().get();
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());
        // The space in the app name stays unencoded in the loaded URL.
        assertEquals("http://recipes.example/privacy.php?appname=Chinese Recipe Book",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
