/*
 * Stand-in for the push service's SDK, which no registry here serves. The app registers one
 * handler; the host's side (a test, or a push service's receiver) delivers a notification with
 * deliver(): its additional data, and whether the app was in front when it came.
 */
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class OneSignal {

    public interface NotificationHandler {
        /**
         * @param additionalData the notification's data
         * @param isActive       true when it arrived while the app was in front, false when the
         *                       user opened it from the notification tray
         */
        void notificationArrived(JSONObject additionalData, boolean isActive);
    }

    private static NotificationHandler handler;

    private OneSignal() {
    }

    public static void init(Context context, NotificationHandler notificationHandler) {
        handler = notificationHandler;
    }

    /**
     * Hands a notification to the registered handler on the main thread
     */
    public static void deliver(final JSONObject additionalData, final boolean isActive) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.notificationArrived(additionalData, isActive);
                }
            }
        });
    }
}
