package com.misator.chinesebook.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.misator.chinesebook.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils : device size and the formatting of recipe times
 */
public class Utils {

    // ISO-8601 durations as the recipe API sends them, e.g. PT1H30M or P1DT2H
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:\\d+S)?)?");

    public static int deviceWidth;
    public static int deviceHeight;

    /**
     * Keeps the screen size of the device in pixels
     */
    public static void setDeviceDimen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }

    /**
     * Opens a link (store page, web page, mail) with an app of the device, or says that none can
     */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_for_link, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a duration such as "PT1H30M" into "1 hr 30 mins"; "" (or null) gives "", and any
     * other text is returned as it is.
     */
    public static String timeToString(String time) {
        if (time == null) {
            return "";
        }
        Matcher m = DURATION.matcher(time.trim());
        if (!m.matches()) {
            return time;
        }
        String text = part("", m.group(1), "day", "days");
        text = part(text, m.group(2), "hr", "hrs");
        text = part(text, m.group(3), "min", "mins");
        return text;
    }

    private static String part(String text, String count, String one, String many) {
        int n = count == null ? 0 : Integer.parseInt(count);
        if (n == 0) {
            return text;
        }
        return (text.isEmpty() ? "" : text + " ") + n + " " + (n == 1 ? one : many);
    }
}
