/*
 * Runs the home screen: a five-page ViewPager backed by HomePageAdapter, a floating action button,
 * a side navigation menu and a banner ad. Page selection drives most of the screen. The page
 * listener records the current page, checks the matching menu item and reports a screen view. It
 * also swaps the button's icon and tint and recolors the toolbar and status bar through
 * changeColor. Intent extras, read once in onCreate, either pick the starting page, close the
 * activity, or show a push alert. getIntent builds the push form of that intent.
 */
package com.misator.chinesebook;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;

import butterknife.Bind;

import com.misator.chinesebook.adapter.HomePageAdapter;
import com.misator.chinesebook.utility.RecipeAlerts;
import com.misator.chinesebook.utility.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends BaseActivity {

    /**
     * Both are extra keys written by getIntent; onCreate reads back only KEY_ONESIGNAL_JSON.
     */
    private static final String KEY_ONESIGNAL_JSON = "OneSignalJSON";
    private static final String KEY_ONESIGNAL_PUSH = "OneSignalPush";
    FloatingActionButton fab;
    @Bind(R.id.adView)
    AdView mAdView;

    HomePageAdapter mAdapter;
    /**
     * Holds the drawable now behind the toolbar, so changeColor can cross-fade from it. onCreate
     * seeds it with the primary color before any page is selected.
     */
    private Drawable oldBackground = null;

    @Override
    protected void onResume() {
        // Publishes the visible page while the screen is resumed. onPause resets it to -1, so -1
        // means the home screen is not in the foreground.
        RecipeStatic.HomePageSelected = mViewPager.getCurrentItem();
        super.onResume();
        RecipeStatic.currentActivityContext = this;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so anything reading it during pause already sees the
        // screen as inactive.
        RecipeStatic.HomePageSelected = -1;
        super.onPause();
    }

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LOADCHECK", "onCreate");
        // toolbar must already hold its bound view here, or the action bar gets no toolbar.
        setSupportActionBar(toolbar);
        if (RecipeApplication.ifRateUsShown()) RateUs();

        Utils.setDeviceDimen(this);

        mViewPager = (ViewPager) findViewById(R.id.pager);

        //initialize the actionbar to show sidemenu
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
            ab.setDisplayHomeAsUpEnabled(true);
        }


        // The adapter has five pages; the button handler and the page listener below address them
        // by index 0 to 4.
        mAdapter = new HomePageAdapter(getSupportFragmentManager(), 5, this);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = null;

                // Page 3 opens the add-to-shopping-list screen, and page 4 does nothing because
                // the button is hidden there. Every other page opens voice search.
                if (mViewPager.getCurrentItem() == 3) {
                    i = new Intent(HomePageActivity.this, ShoppingListAddActivity.class);
                    startActivity(i);
                } else if (mViewPager.getCurrentItem() == 4) {

                } else {
                    i = new Intent(HomePageActivity.this, VoiceSearchActivity.class);
                    startActivity(i);
                }

            }
        });

        // Set before the listener can fire, so the first page change fades from the primary color
        // instead of taking the status-bar-only branch in changeColor.
        oldBackground = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                RecipeStatic.HomePageSelected = position;
                // Pages 0 and 1 both map to menu item 0, and later pages shift down by one; for
                // example, page 3 checks menu item 2.
                int pos = position;
                if (pos > 0)
                    pos--;
                navigationView.getMenu().getItem(pos).setChecked(true);
                RecipeApplication.getInstance().trackScreenView(RecipeStatic.HOME_PAGE_NAMES[position]);

                // Called on every selection, so leaving page 4, which hides the button, brings it
                // back.
                fab.show();

                switch (position) {
                    case 0: {
                        fab.setImageResource(R.drawable.voice_icon);
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.firstColor)));
                        changeColor(getResources().getColor(R.color.firstColor), getResources().getColor(R.color.firstColor_dark));
                        break;
                    }
                    case 1: {

                        fab.setImageResource(R.drawable.voice_icon);
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                        changeColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
                        break;
                    }
                    case 2: {

                        fab.setImageResource(R.drawable.voice_icon);
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.secondColor)));
                        changeColor(getResources().getColor(R.color.secondColor), getResources().getColor(R.color.secondColor_dark));
                        break;
                    }
                    case 3: {
                        fab.setImageResource(R.drawable.ic_plus);
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.thirdColor)));
                        changeColor(getResources().getColor(R.color.thirdColor), getResources().getColor(R.color.thirdColor_dark));
                        break;
                    }
                    case 4: {
                        fab.hide();
                        // GONE also takes the button out of layout; the fab.show() call above is
                        // what makes it visible again on the next page change.
                        fab.setVisibility(View.GONE);
                        changeColor(getResources().getColor(R.color.fourthColor), getResources().getColor(R.color.fourthColor_dark));
                        break;
                    }
                    default: {

                        fab.setImageResource(R.drawable.voice_icon);
                        changeColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
                        break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        //first launch only
        if (RecipeApplication.isPopupLanguageSelector) {

            // Cleared before the tutorial starts, so later creations of this activity skip it.
            RecipeApplication.isPopupLanguageSelector = false;

            mAdapter.notifyDataSetChanged();
            //launches the tutorial of the app
            Intent i = new Intent(this, TutorialActivity.class);
            startActivity(i);


        }


        //extras present in the intent
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey(RecipeStatic.HOME_EXTRA_TYPE)) {
            Log.d("LOADCHECK", "extra detected");
            // A missing type reads as the empty string, which falls through to the default branch.
            switch (extras.getString(RecipeStatic.HOME_EXTRA_TYPE, "")) {

                case "EXIT": {
                    finish();
                    break;
                }

                case "NAV": {
                    // When no page is given, getInt falls back to 0. The menu index used is the
                    // page minus one, so page 2 checks menu item 1.
                    mViewPager.setCurrentItem(extras.getInt(RecipeStatic.HOME_EXTRA_PAGE));
                    navigationView.getMenu().getItem(extras.getInt(RecipeStatic.HOME_EXTRA_PAGE) - 1).setChecked(true);
                    RecipeApplication.getInstance().trackScreenView(RecipeStatic.HOME_PAGE_NAMES[extras.getInt(RecipeStatic.HOME_EXTRA_PAGE)]);
                    break;
                }

                case "ONESIGNAL_PUSH": {
                    // A push opens page 1 unless another page is given. It then reparses the JSON
                    // string stored by getIntent and passes it to RecipeAlerts. Malformed JSON is
                    // only logged, and the page change still stands.
                    mViewPager.setCurrentItem(extras.getInt(RecipeStatic.HOME_EXTRA_PAGE, 1));
                    navigationView.getMenu().getItem(extras.getInt(RecipeStatic.HOME_EXTRA_PAGE, 1) - 1).setChecked(true);
                    Log.d("HomePageActivity", "OneSignal push Received");
                    try {
                        JSONObject json = new JSONObject(extras.getString(KEY_ONESIGNAL_JSON));
                        RecipeStatic.currentActivityContext = this;
                        RecipeAlerts.PushAlertInActive(this, json);
                    } catch (JSONException exc) {
                        Log.d("jsonexc", "JSONException: " + exc.getMessage());
                    } catch (NullPointerException e) {

                    }
                    break;
                }


                default: {
                    Log.d("HomePageActivity", "extra detected undefined");
                    // An unknown type leaves the pager on its initial page and only checks menu
                    // item 1.
                    navigationView.getMenu().getItem(1).setChecked(true);
                }

            }


        } else {
            Log.d("LOADCHECK", "extra not detected");
            navigationView.getMenu().getItem(1).setChecked(true);
            // A plain launch without a type extra starts on page 1.
            mViewPager.setCurrentItem(1);

        }

        //Loading the ad here
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner becomes visible only in onAdLoaded; a failed load is just logged with its
        // error code.
        mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("ADCHECK", "onAdFailedToLoad_ Home" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                Log.d("LOADCHECK", "onAdLoaded");
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected String getActivityName() {
        return RecipeStatic.HOME_PAGE_TAG;
    }


    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity's own teardown.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Fades the toolbar background from oldBackground to newColor over 150 ms and sets the status
     * bar color on Lollipop and later. The new color sits in a LayerDrawable above a transparent
     * layer. The null branch recolors only the status bar and skips the fade.
     */
    private void changeColor(int newColor, int newColorDark) {

        ColorDrawable colorDrawable = new ColorDrawable(newColor);
        ColorDrawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        if (oldBackground == null) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(newColor);
                window.setStatusBarColor(newColorDark);
            }

        } else {

            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
            getSupportActionBar().setBackgroundDrawable(td);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(newColor);
                window.setStatusBarColor(newColorDark);
            }
            td.startTransition(150);
        }

        // Storing the layered drawable rather than the TransitionDrawable means each later fade
        // nests only two layers deep.
        oldBackground = ld;


    }

    /**
     * Builds the intent that onCreate handles in its ONESIGNAL_PUSH case. NEW_TASK lets a
     * non-activity context start it, and REORDER_TO_FRONT brings an existing instance forward
     * instead of stacking another. The payload travels as a string because onCreate rebuilds it
     * with new JSONObject.
     */
    public static Intent getIntent(Context mContext, boolean isPushed, JSONObject mAdditionalData) {
        Intent intent = new Intent(mContext, HomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            intent.putExtra(RecipeStatic.HOME_EXTRA_TYPE, "ONESIGNAL_PUSH");
            intent.putExtra(KEY_ONESIGNAL_PUSH, isPushed);
            intent.putExtra(KEY_ONESIGNAL_JSON, mAdditionalData.toString());
        } catch (NullPointerException e) {

        }
        return intent;
    }


}
