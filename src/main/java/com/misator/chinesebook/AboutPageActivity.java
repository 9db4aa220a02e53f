/*
 * Shows the about screen. The base class inflates the layout from getLayoutResId and binds the
 * shared views; onCreate here sets the toolbar as the action bar and stores a URL in the tag of
 * the logo, the app name and each social icon. One shared click listener reads that tag and opens
 * it through Utils.startActivity, and the privacy policy row opens WebViewActivity. onResume
 * reports the screen view and records this activity as the current context.
 */
package com.misator.chinesebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misator.chinesebook.utility.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

public class AboutPageActivity extends BaseActivity {
    /**
     * BaseActivity.onCreate reads this through getActivityName before onCreate below reassigns it
     * to the class's simple name. The drawer compares the running screen's name with this value so
     * it does not reopen the about page.
     */
    public static String TAG = "AboutPageActivity";
    public static String PAGE_NAME = "About Page";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_about_recipe)
    TextView recipeName;
    @Bind(R.id.tv_about_version)
    TextView recipeVersion;
    @Bind(R.id.iv_about_recipe)
    ImageView recipeLogo;
    @Bind(R.id.iv_about_facebook)
    ImageView facebook;
    @Bind(R.id.iv_about_pinterest)
    ImageView pinterest;
    @Bind(R.id.iv_about_twitter)
    ImageView twitter;
    @Bind(R.id.iv_about_google)
    ImageView google;
    @Bind(R.id.iv_about_tumblr)
    ImageView tumblr;
    @Bind(R.id.iv_about_instagram)
    ImageView instagram;

    @Override
    protected int getLayoutResId() {
        return R.layout.aboutpage;
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        ButterKnife.bind(this);
        //初始化
        setSupportActionBar(toolbar);

        // Opens the URL stored in the clicked view's tag
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every view given this listener must have a tag set first, because the tag's
                // string form is the URL. market: tags open this package's store page; the others
                // open a web page.
                String url = v.getTag().toString();
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                Utils.startActivity(AboutPageActivity.this, i);
            }
        };
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("About");
            ab.setDisplayHomeAsUpEnabled(true);
        }

        recipeVersion.setText("Version 5.5.1");
        // Clicking this drawer item while on this screen starts nothing, because BaseActivity
        // checks the screen name against this TAG.
        navigationView.getMenu().findItem(R.id.nav_about).setEnabled(true);

        // The logo and the app name share one store URL, built from the running package name.
        recipeLogo.setTag("market://details?id=" + getBaseContext().getPackageName());
        recipeLogo.setOnClickListener(onClick);
        recipeLogo.setImageResource(R.drawable.icon);

        recipeName.setTag("market://details?id=" + getBaseContext().getPackageName());
        recipeName.setOnClickListener(onClick);

        facebook.setImageResource(R.drawable.facebook);
        facebook.setTag("http://facebook.com/sampleapp");
        facebook.setOnClickListener(onClick);

        pinterest.setImageResource(R.drawable.pinterest);
        pinterest.setTag("http://www.pinterest.com/sampleapp");
        pinterest.setOnClickListener(onClick);

        twitter.setImageResource(R.drawable.twitter);
        twitter.setTag("http://twitter.com/sampleapp");
        twitter.setOnClickListener(onClick);

        tumblr.setImageResource(R.drawable.tumblr);
        tumblr.setTag("http://blog.sampleapp.example");
        tumblr.setOnClickListener(onClick);

        google.setImageResource(R.drawable.google);
        google.setTag("http://google.com/+sampleapp");
        google.setOnClickListener(onClick);

        instagram.setImageResource(R.drawable.instagram);
        instagram.setTag("http://instagram.com/sampleapp");
        instagram.setOnClickListener(onClick);

        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent comes from WebViewActivity's factory, which is given the
                // PRIVACY_POLICY constant.
                startActivity(WebViewActivity.getPrivacyIntent(AboutPageActivity.this, WebViewActivity.PRIVACY_POLICY));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, not only on creation, so each visit is counted under
        // PAGE_NAME.
        RecipeApplication.getInstance().trackScreenView(PAGE_NAME);
        // Code that reads RecipeStatic.currentActivityContext sees whichever screen resumed last.
        RecipeStatic.currentActivityContext = this;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
