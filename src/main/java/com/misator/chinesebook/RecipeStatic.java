package com.misator.chinesebook;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;
import com.misator.chinesebook.adapter.ShakeInputAdapter;
import com.misator.chinesebook.database.RecipebookDB;
import com.misator.chinesebook.model.RecipeShake;
import com.misator.chinesebook.model.ShakeItems;

import java.util.ArrayList;

/**
 * RecipeStatic : the keys, names and state the screens share
 */
public class RecipeStatic {

    // keys of the intent extras
    public static final String HOME_EXTRA_TYPE = "home_extra_type";
    public static final String HOME_EXTRA_PAGE = "home_extra_page";
    public static final String RECIPE_LIST_ITEM_LIST = "recipe_list_item_list";
    public static final String RECIPE_LIST_ITEM_TITLE = "recipe_list_item_title";
    public static final String RECIPE_LIST_SEARCH_MODE_VOICE = "recipe_list_search_mode_voice";

    public static final String HOME_PAGE_TAG = "HomePageActivity";
    // the screen names of the home page's five pages, in their order
    public static final String[] HOME_PAGE_NAMES = {"Category Page", "Home Page", "Favourite Page", "Shopping List Page", "Shake n Make Page"};
    public static final String RECIPE_DETAILS_PAGE_NAME = "Recipe Details Page";

    // the home page's page in front, -1 while the home page is not
    public static int HomePageSelected = -1;
    public static Context currentActivityContext;
    // the language chosen on the language list; RecipeApplication sets it to the kept one
    public static String LanguageTemp = "en";

    // Shake n Make: the picks, their adapter and the items by category
    public static ShakeItems ShakeInputData = new ShakeItems();
    public static ShakeInputAdapter mAdapterMain;
    public static ArrayList<RecipeShake> shake = new ArrayList<>();

    public static InterstitialAd mInterstitialAd;
    public static boolean ifInterstitialAdShow = true;
    public static boolean IfInterstitialAdLoaded = false;

    static RecipebookDB database;

    public static synchronized RecipebookDB getDatabase() {
        if (database == null) {
            database = new RecipebookDB(RecipeApplication.getInstance());
        }
        return database;
    }

    public static synchronized void closeDb() {
        if (database != null) {
            database.closeDb();
        }
    }

    public static void showInterstitialAd() {
        if (mInterstitialAd != null && IfInterstitialAdLoaded && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            IfInterstitialAdLoaded = false;
        }
    }

    /**
     * Decides whether a back press goes on: on the home page it asks whether to leave the app
     * instead, and Yes closes it.
     *
     * @return true when the back press may go on
     */
    public static boolean onExit(final Activity activity) {
        if (!(activity instanceof HomePageActivity)) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
        return false;
    }
}
