/*
 * Shared base for the app's screens. onCreate inflates the subclass's layout, binds the search
 * box, drawer and navigation view, and wires voice search and drawer clicks. The toolbar search
 * icon reveals a search box that fetches suggestions from a JSON API once three characters are
 * typed; submitting a term opens RecipeListActivity with it. Drawer items either switch pages of
 * the home screen's ViewPager or start other activities, using ActivityName to tell which screen
 * is running. Back first closes an open search, then defers to RecipeStatic.onExit.
 */
package com.misator.chinesebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.utility.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    @Bind(R.id.searchbox)
    SearchBox search;
    /**
     * This field is not bound here, yet the drawer's home-screen branches call setCurrentItem on
     * it. The home page subclass must assign it before those items are clicked.
     */
    ViewPager mViewPager;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Kept in a field so the dialog's button listeners, created before the dialog, can dismiss it.
     * Each RateUs call replaces it.
     */
    AlertDialog rateusDialog;
    AppCompatActivity activity;
    /**
     * Copied from getActivityName in onCreate. It is compared with screen tags to choose between
     * switching home pages and starting activities.
     */
    String ActivityName;

    /**
     * Request code for this activity's own speech-recognition result, which onActivityResult
     * handles separately from the search box's voice code.
     */
    protected final int REQ_CODE_SPEECH_INPUT = 100;

    protected abstract int getLayoutResId();

    protected abstract String getActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the required views by id.
        // Binding must come before the search box is used just below for voice input and its logo
        // text.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        activity = this;
        ActivityName = getActivityName();
        //搜索框是用的第三方的类
        search.enableVoiceRecognition(this);
        search.setLogoText("Search");

        // 配置navigation drawer list中的点击事件
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }

    }

    @Override
    public void onBackPressed() {
        // An open search box takes the back press and is only closed. Otherwise
        // RecipeStatic.onExit decides, and only a true result lets the normal back action run.
        if (search.isActivated()) {
            closeSearch();
            return;
        }
        try {
            Log.d("EXTST", "try");
            if(RecipeStatic.onExit(this))
                super.onBackPressed(); // otherwise, exit app or page
        } catch (Exception e) {
            // An exception from the exit check is logged with its stack trace, and that back press
            // does nothing more.
            Log.d("EXTST", "" + Log.getStackTraceString(e));
        }
    }

    /**
     * Called from the search menu item. Each call installs new menu and search listeners on the
     * box.
     */
    public void openSearch() {
        //搜索框的位置改变
        search.revealFromMenuItem(R.id.action_search, this);
        search.setMenuListener(new SearchBox.MenuListener() {
            @Override
            public void onMenuClick() {
            }
        });

        search.setSearchListener(new SearchBox.SearchListener() {

            @Override
            public void onSearchOpened() {
            }

            @Override
            public void onSearchClosed() {
                closeSearch();
            }

            @Override
            public void onSearchTermChanged() {
                try {
                    // Suggestions are fetched only when the text is exactly three characters long.
                    // For example, typing 'noo' sends one request, while 'no' and 'nood' send
                    // none.
                    if (search.getSearchText().length() == 3) {
                        // react to the search term changing
                        // called after it has changed
                        if (search.getSearchText().length() == 3) {

                            search.showLoading(true);

                            // The query key is read when the request is built. The response
                            // arrives later on the callback, which turns the loading indicator off
                            // on both success and error.
                            Ion.with(getApplicationContext())
                                    .load(getResources().getString(R.string.RecipeSuggestionAPI))
                                    .addQuery("key", search.getSearchText())
                                    .asJsonObject()
                                    .setCallback(new FutureCallback<JsonObject>() {

                                        @Override
                                        public void onCompleted(Exception e, JsonObject result) {

                                            if (e == null) {

                                                // The searchable list is rebuilt only when the
                                                // response holds a 'suggestion' array. Each element
                                                // is read as an object with a string 'name' and
                                                // shown with the history icon.
                                                if (result.has("suggestion") && result.get("suggestion").isJsonArray()) {
                                                    search.clearSearchable();
                                                    for (JsonElement suggestion : result.getAsJsonArray("suggestion")) {
                                                        SearchResult option = new SearchResult(suggestion.getAsJsonObject().get("name").getAsString(), getResources().getDrawable(R.drawable.ic_history));
                                                        search.addSearchable(option);
                                                    }
                                                }

                                                // Also reached when no array came back; the spinner
                                                // then stops and the existing searchables are shown
                                                // again.
                                                search.showLoading(false);
                                                search.updateResults();
                                            } else {
                                                search.showLoading(false);
                                            }
                                        }
                                    });


                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSearch(String searchTerm) {
                // Closing first resets the box. The submitted term is then logged as an analytics
                // event and passed to RecipeListActivity as both the list key and the title.
                closeSearch();
                RecipeApplication.getInstance().trackEvent("Action Search", "Search", searchTerm);

                Intent i = new Intent(BaseActivity.this, RecipeListActivity.class);
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, searchTerm);
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE, searchTerm);
                startActivity(i);
            }

            @Override
            public void onSearchCleared() {

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles voice input started by the search box. Only the top recognition match is kept,
        // so ['rice','ice'] becomes ['rice'], and it is put into the search field.
        if (requestCode == SearchBox.VOICE_RECOGNITION_CODE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches.size() > 0) {
                String temp = matches.get(0);
                // Empties the list in place, so the same list object holds just the first match.
                matches.removeAll(matches);
                matches.add(temp);
            }
            search.populateEditText(matches);
        } else if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && null != data) {

            // For this activity's own speech request, the first recognised phrase goes straight to
            // RecipeListActivity, flagged as a voice search.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            Intent i = new Intent(BaseActivity.this, RecipeListActivity.class);
            i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, result.get(0));
            i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE, result.get(0));
            i.putExtra(RecipeStatic.RECIPE_LIST_SEARCH_MODE_VOICE, true);
            startActivity(i);
        }
        // Runs after both branches, so other request codes still reach the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Results, text and the suggestion list are cleared before the box animates shut, so the next
     * reveal starts empty.
     */
    protected void closeSearch() {
        search.clearResults();
        search.setSearchString("");
        search.clearSearchable();
        search.hideCircularly(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:

                // On the home screen the up button opens the drawer. On any other screen it acts
                // as back, which also closes an open search.
                if (ActivityName.equals(RecipeStatic.HOME_PAGE_TAG)) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.action_search:
                openSearch();
                break;
            default:
                // Unhandled items fall through to the default handler, and its result is returned;
                // handled items report true.
                retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    /**
     * 配置navigation drawer list中的点击事件
     *
     * @param navigationView
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The drawer closes before any action, whether the item switches a page,
                        // opens an activity or shows a dialog.
                        mDrawerLayout.closeDrawers();
                        switch (menuItem.getItemId()) {
                            case R.id.nav_home:
                                // On the home screen this item moves the ViewPager to page 1 with
                                // animation. Elsewhere it starts HomePageActivity with type NAV
                                // and the page index; Favourite, for example, sends 2.
                                if (ActivityName.equals(RecipeStatic.HOME_PAGE_TAG)) {
                                    mViewPager.setCurrentItem(1, true);
                                    menuItem.setChecked(true);
                                } else {
                                    Intent i = new Intent(activity, HomePageActivity.class);
                                    i.putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV");
                                    i.putExtra(RecipeStatic.HOME_EXTRA_PAGE, 1);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_favourite:
                                if (ActivityName.equals(RecipeStatic.HOME_PAGE_TAG)) {
                                    mViewPager.setCurrentItem(2, true);
                                    menuItem.setChecked(true);
                                } else {
                                    Intent i = new Intent(activity, HomePageActivity.class);
                                    i.putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV");
                                    i.putExtra(RecipeStatic.HOME_EXTRA_PAGE, 2);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_shopping:
                                if (ActivityName.equals(RecipeStatic.HOME_PAGE_TAG)) {
                                    mViewPager.setCurrentItem(3, true);
                                    menuItem.setChecked(true);
                                } else {
                                    Intent i = new Intent(activity, HomePageActivity.class);
                                    i.putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV");
                                    i.putExtra(RecipeStatic.HOME_EXTRA_PAGE, 3);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_shake:
                                if (ActivityName.equals(RecipeStatic.HOME_PAGE_TAG)) {
                                    mViewPager.setCurrentItem(4, true);
                                    menuItem.setChecked(true);
                                } else {
                                    Intent i = new Intent(activity, HomePageActivity.class);
                                    i.putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV");
                                    i.putExtra(RecipeStatic.HOME_EXTRA_PAGE, 4);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_feedback:
                                // start feed back activity
                                sendFeedBack();
                                break;
                            case R.id.nav_rateus:
                                // now show a dialog
                                // if user click on rate us send him to store Activity
                                // if user click remind me then dismiss the dialog
                                RateUs();
                                break;
                            case R.id.nav_ourapps:
                                // The TAG check stops a screen from starting another copy of
                                // itself when its own drawer item is picked.
                                if (!ActivityName.equals(OurAppsActivity.TAG)) {
                                    Intent i = new Intent(activity, OurAppsActivity.class);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_language:
                                if (!ActivityName.equals(LanguageActivity.TAG)) {
                                    Intent i = new Intent(activity, LanguageActivity.class);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_about:
                                if (!ActivityName.equals(AboutPageActivity.TAG)) {
                                    Intent i = new Intent(activity, AboutPageActivity.class);
                                    startActivity(i);
                                }
                                break;
                            default:
                                break;
                        }
                        // Returning true for every item, unknown ones included, marks the
                        // selection as handled.
                        return true;
                    }
                });
    }

    void sendFeedBack() {
        // The subject names the app, and the body header lists device brand, model, SDK level, app
        // name and app version. Each part is escaped with Uri.encode before it goes into the
        // mailto URI.
        String subject = "Submitted details feedback for " + getResources().getString(R.string.app_name) + " Android App";
        String body = "---------------------------------";
        body += "\n";
        body += "Device Name:" + Build.BRAND + "-" + Build.MODEL;
        body += "\n";
        body += "Device OS Version:" + Build.VERSION.SDK;
        body += "\n";
        body += "App Name:" + getResources().getString(R.string.app_name);
        body += "\n";
        body += "App Version:5.5.1(51)";
        body += "\n";
        body += "----------------------------------";
        body += "\n\n";

        StringBuilder sb = new StringBuilder("mailto:" + Uri.encode("support@sampleapp.example"));
        if (subject != null) {
            sb.append("?subject=" + Uri.encode(subject));
        }
        sb.append("&body=" + Uri.encode(body));
        String uri = sb.toString();

        // Mail apps match ACTION_SENDTO with a mailto URI. The launch goes through
        // Utils.startActivity, like the other outside intents.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        Utils.startActivity(this, i);

    }

    /**
     * The three buttons are wired before the dialog exists. Their listeners read rateusDialog only
     * when clicked, and by then the field is set.
     */
    public void RateUs() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.review_layout, null);
        Button btnRateUs = (Button) dialoglayout.findViewById(R.id.btnRateUs);
        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button calls neverRateUs; Later and Feedback just dismiss the dialog.
                RecipeApplication.neverRateUs();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getBaseContext().getPackageName()));
                Utils.startActivity(BaseActivity.this, intent);
                rateusDialog.dismiss();
            }
        });
        Button btnLater = (Button) dialoglayout.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateusDialog.dismiss();
            }
        });
        Button btnFeedback = (Button) dialoglayout.findViewById(R.id.btnFeedback);
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the feedback mail is composed, so it is gone when
                // the mail app opens.
                rateusDialog.dismiss();
                sendFeedBack();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The message is empty; all visible content comes from the inflated layout.
        alertDialogBuilder.setMessage("");
        alertDialogBuilder.setView(dialoglayout);
        rateusDialog = alertDialogBuilder.create();
        rateusDialog.show();
    }
}
