/*
 * Builds the app's DialogPlus pop-ups and routes push-notification payloads. Each of the two
 * tutorial dialogs is created at once but shown two seconds later through a Handler, with a short
 * vibration, and is closed by its button or by a second timer. ParsePushAlert fills a top-aligned
 * alert from JSON fields and wires its buttons by the "ty" value. PushAlertInActive shows no
 * dialog: it starts a screen straight from the "type" value, using
 * RecipeStatic.currentActivityContext.
 */
package com.misator.chinesebook.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeDetailsActivity;
import com.misator.chinesebook.RecipeListActivity;
import com.misator.chinesebook.RecipeStatic;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecipeAlerts : class to hold the UI alerts
 */
public class RecipeAlerts {

    /**
     * These are the "type" values PushAlertInActive switches on, except the store_id constant,
     * which is the key holding the package id for a recommended app.
     */
    private static final String ONE_SIGNAL_PUSH_APP_UPDATE = "update";
    private static final String ONE_SIGNAL_PUSH_WISH = "wish";
    private static final String ONE_SIGNAL_PUSH_RECOMMENDED_APP = "app_recommend";
    private static final String ONE_SIGNAL_PUSH_RECOMMENDED_APP_STORE_ID = "store_id";
    private static final String ONE_SIGNAL_PUSH_RECIPE_LIST = "recipes";
    private static final String ONE_SIGNAL_PUSH_RESULT_RECIPE_RECOMMENDATION = "single_recipe";

    /**
     * Function to show the "shake your phone" dialog
     *
     * @param context Instance of the Activity
     */
    public static void shakeYourPhone(final Context context) {

        // The dialog is built up front so that both delayed runnables below close over the same
        // instance.
        final DialogPlus dialog = DialogPlus.newDialog(context).setGravity(Gravity.BOTTOM)
            .setContentHolder(new ViewHolder(R.layout.alert_shake)).create();

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the UI thread. The runnable runs there after 2000 ms.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception while showing or wiring the dialog is swallowed, so a failure
                // leaves no dialog and no vibration, and nothing is reported.
                try {
                    dialog.show();

                    // The shake animation plays only on the icon; any repeat or duration comes
                    // from the R.anim.shake resource.
                    Animation shake =
                        AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.shake);
                    final ImageView iv =
                        (ImageView) dialog.getHolderView().findViewById(R.id.iv_alertshake_icon);
                    Button btn = (Button) dialog.getHolderView().findViewById(R.id.btn_alertshake_ok);
                    iv.startAnimation(shake);

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Auto-dismisses 4000 ms after showing, which is 6 s after the call. Its own
                    // try keeps a failed dismiss, for example after the user has closed the dialog
                    // or its window is gone, from escaping the Handler callback. The vibrate(150)
                    // that follows needs the VIBRATE permission.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try { dialog.dismiss(); } catch (Exception e) {}
                        }
                    }, 4000);

                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
                } catch (Exception e) {
                }
            }
        }, 2000);
    }

    /**
     * Function to show the snap tutorial dialog
     *
     * @param context Instance of the Activity
     */
    public static void snapTutorial(final Context context) {

        // Follows the same timed flow as shakeYourPhone, with the tutorial layout and no
        // animation. The layout must define a button with id btn_alertshake_ok; otherwise the
        // listener call throws inside the swallowed try and the dialog stays open until the timer
        // closes it.
        final DialogPlus dialog = DialogPlus.newDialog(context).setGravity(Gravity.BOTTOM)
            .setContentHolder(new ViewHolder(R.layout.alert_tutorial_snap)).create();

        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.show();
                    Button btn = (Button) dialog.getHolderView().findViewById(R.id.btn_alertshake_ok);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Auto-dismisses after 15000 ms, which is 17 s after snapTutorial is called,
                    // compared with 6 s for the shake alert.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try { dialog.dismiss(); } catch (Exception e) {}
                        }
                    }, 15000);

                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
                } catch (Exception e) {

                }
            }
        }, 2000);
    }


    /**
     * Function to Parse a Push Alert Message
     *
     * @param context Required to get the Activity's context
     */
    public static void ParsePushAlert(final Context context, final JSONObject json)
        throws JSONException {
        // A payload without "ty" shows nothing at all. When "ty" is present, the dialog is shown
        // first and its views are filled in afterwards.
        if (json.has("ty")) {
            final DialogPlus dialog = DialogPlus.newDialog(context).setGravity(Gravity.TOP)
                .setContentHolder(new ViewHolder(R.layout.alert_push)).create();
            dialog.show();

            // Views are looked up through the dialog itself, not through getHolderView as in the
            // tutorials. All five ids must exist in alert_push, or the setters below fail on a
            // null view.
            final ImageView tileImage = (ImageView) dialog.findViewById(R.id.iv_alertShake_tileImage);
            final TextView Title = (TextView) dialog.findViewById(R.id.tv_alertshake_title);
            final TextView Content = (TextView) dialog.findViewById(R.id.tv_alertshake_content);

            final Button Positive = (Button) dialog.findViewById(R.id.btn_alertshake_positive);
            final Button Negative = (Button) dialog.findViewById(R.id.btn_alertshake_negative);

            // Each optional field that is missing hides its view with GONE, which removes the view
            // from layout so the rest closes up around it.
            if (json.has("image")) {
                // Glide skips the memory cache but keeps the downloaded source on disk, so a
                // repeat push with the same URL loads from disk.
                Glide.with(context).load(json.getString("image"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tileImage);
            } else {
                tileImage.setVisibility(View.GONE);
            }

            if (json.has("alert")) {
                Title.setText(json.getString("alert"));
            } else {
                Title.setVisibility(View.GONE);
            }

            if (json.has("msg")) {
                Content.setText(json.getString("msg"));
            } else {
                Content.setVisibility(View.GONE);
            }

            // Button wiring depends on "ty". For item, app, rec and up, both buttons act. For
            // wish, Negative is hidden. Any other value leaves both buttons without listeners,
            // keeping their layout text.
            switch (json.getString("ty")) {
                // The item case opens RecipeDetailsActivity with the alert text as the name, the
                // image URL, and the url field. optString gives "" for a missing alert or image. A
                // missing url throws at the Log.d getString after the dismiss, so the dialog
                // closes and nothing is launched.
                case "item":
                    Positive.setText("CheckOut");
                    Positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                                Log.d("TEST", "Test Click" + json.getString("url"));
                                Intent i = new Intent(context, RecipeDetailsActivity.class);
                                i.putExtra("item_name", json.optString("alert"));
                                i.putExtra("item_image", json.optString("image"));
                                i.putExtra("item_url", json.getString("url"));
                                context.startActivity(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                // The dialog is dismissed before "strid" is read, so a payload without strid
                // closes the alert, prints the exception and opens no store page.
                case "app":
                    Positive.setText("CheckOut");
                    Positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + json.getString("strid")));
                                Utils.startActivity(context, intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                // The rec case acts only when "param" is present. That value becomes the list
                // extra and also the title fallback. For example, {alert:"Quick soups",
                // param:"soup"} is titled "Quick soups", while {param:"soup"} alone is titled
                // "soup".
                case "rec":
                    Negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Positive.setText("CheckOut");
                    Positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (json.has("param")) {
                                try {
                                    dialog.dismiss();
                                    Intent i = new Intent(context, RecipeListActivity.class);
                                    i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, json.getString("param"));
                                    // The getString("param") default is evaluated even when
                                    // "alert" exists, but it cannot throw here because
                                    // has("param") was checked above.
                                    i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,
                                        json.optString("alert", json.getString("param")));
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

                    break;
                // The up case opens this app's own store page, built from the runtime package name
                // rather than from a payload field.
                case "up":
                    Positive.setText("Update");
                    Positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName()));
                            Utils.startActivity(context, intent);
                        }
                    });
                    Negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                // INVISIBLE hides Negative but keeps its space in the layout, unlike GONE, so
                // Positive stays in place and only closes the alert.
                case "wish":
                    Negative.setVisibility(View.INVISIBLE);
                    Positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Acts on a push payload by its "type" value and launches from
     * RecipeStatic.currentActivityContext, so that static must hold a live activity when this
     * runs. A null payload, or one without "type", does nothing, and a JSONException such as a
     * missing store_id is printed and swallowed.
     */
    public static void PushAlertInActive(Context mContext, JSONObject mAdditionalData) {
        if (mAdditionalData != null && mAdditionalData.has("type")) {
            try {
                switch (mAdditionalData.getString("type")) {
                    // The app_recommend case opens the store page whose package id comes from the
                    // payload's store_id key.
                    case ONE_SIGNAL_PUSH_RECOMMENDED_APP:
                        Log.e("PUSH","APP_RECOMMENDED");
                        Utils.startActivity(RecipeStatic.currentActivityContext,
                            new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + mAdditionalData
                                    .getString(ONE_SIGNAL_PUSH_RECOMMENDED_APP_STORE_ID))));
                        break;
                    // Unlike ParsePushAlert's up case, the store id here is written into the
                    // string and not read from the context, so it has to match the application id.
                    case ONE_SIGNAL_PUSH_APP_UPDATE:
                        Utils.startActivity(RecipeStatic.currentActivityContext,
                            new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=com.misator.chinesebook")));
                        break;
                    // The recipes and single_recipe cases pass the whole payload and the matching
                    // type constant to the target activity's getIntent factory.
                    case ONE_SIGNAL_PUSH_RECIPE_LIST:
                        Log.e("PUSH","RECIPE_LIST_RECOMMENDATION");
                        RecipeStatic.currentActivityContext.startActivity(RecipeListActivity
                                .getIntent(RecipeStatic.currentActivityContext, ONE_SIGNAL_PUSH_RECIPE_LIST,
                                        mAdditionalData));
                        break;
                    case ONE_SIGNAL_PUSH_RESULT_RECIPE_RECOMMENDATION:
                        RecipeStatic.currentActivityContext.startActivity(RecipeDetailsActivity
                                .getIntent(RecipeStatic.currentActivityContext,
                                        ONE_SIGNAL_PUSH_RESULT_RECIPE_RECOMMENDATION,
                                        mAdditionalData));
                        break;
                    // wish falls through to default, so it produces no action, like any
                    // unrecognised type.
                    case ONE_SIGNAL_PUSH_WISH:
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
