package com.misator.chinesebook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.misator.chinesebook.utility.RecipeAlerts;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecipeApplication : the app's settings, its analytics log and the push handler
 */
public class RecipeApplication extends Application {

    private static final String TAG = "RecipeApplication";
    private static final String PREFERENCES = "RecipeBook";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_HOME_STARTS = "home_starts";
    private static final String KEY_NEVER_RATE_US = "never_rate_us";
    private static final String KEY_SHAKE_NOTIFIED = "shake_notified";
    // the rate us dialog comes up on every fifth start of the home page
    private static final int RATE_US_EVERY = 5;

    private static RecipeApplication instance;
    public static Location location;
    // true while no language has been chosen: the home page then opens the tutorial
    public static boolean isPopupLanguageSelector;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isPopupLanguageSelector = !preferences().contains(KEY_LANGUAGE);
        RecipeStatic.LanguageTemp = getLanguageID();

        OneSignal.init(this, new OneSignal.NotificationHandler() {
            @Override
            public void notificationArrived(JSONObject additionalData, boolean isActive) {
                if (isActive && RecipeStatic.currentActivityContext != null) {
                    try {
                        RecipeAlerts.ParsePushAlert(RecipeStatic.currentActivityContext, additionalData);
                    } catch (JSONException e) {
                        Log.e(TAG, e.toString());
                    }
                } else {
                    startActivity(HomePageActivity.getIntent(RecipeApplication.this, true, additionalData));
                }
            }
        });
    }

    public static RecipeApplication getInstance() {
        return instance;
    }

    private static SharedPreferences preferences() {
        return instance.getSharedPreferences(PREFERENCES, MODE_PRIVATE);
    }

    public static String getLanguageID() {
        return preferences().getString(KEY_LANGUAGE, "en");
    }

    /**
     * Keeps the language chosen on the language list and reopens the home page in it
     */
    public static void languageChange(Activity activity) {
        preferences().edit().putString(KEY_LANGUAGE, RecipeStatic.LanguageTemp).apply();
        isPopupLanguageSelector = false;
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Counts a start of the home page
     *
     * @return true when the rate us dialog is due
     */
    public static boolean ifRateUsShown() {
        int starts = preferences().getInt(KEY_HOME_STARTS, 0) + 1;
        preferences().edit().putInt(KEY_HOME_STARTS, starts).apply();
        return !preferences().getBoolean(KEY_NEVER_RATE_US, false) && starts % RATE_US_EVERY == 0;
    }

    public static void neverRateUs() {
        preferences().edit().putBoolean(KEY_NEVER_RATE_US, true).apply();
    }

    public static boolean ifShakeNotify() {
        return !preferences().getBoolean(KEY_SHAKE_NOTIFIED, false);
    }

    public static void shakeNotified() {
        preferences().edit().putBoolean(KEY_SHAKE_NOTIFIED, true).apply();
    }

    // the analytics service is not part of this build: screens and events go to the log
    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
