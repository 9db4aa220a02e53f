package com.misator.chinesebook.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.misator.chinesebook.R;

/**
 * NetConnection : warnings about the connection and the recipe server
 */
public class NetConnection {

    /**
     * False after a request to the server failed, until one succeeds again; the server error is
     * shown only while it is true.
     */
    public static boolean isNetConnected = true;

    /**
     * Warns when the device has no network connection
     */
    public static void netConnectionCheckAlert(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.no_connection, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Says that the server could not be reached and clears isNetConnected
     */
    public static void netConnectionCheckAlertErorr(Activity activity, View view) {
        isNetConnected = false;
        Snackbar.make(view, R.string.server_error, Snackbar.LENGTH_LONG).show();
    }
}
