/*
 * Calls RecipeAlerts directly while the home screen is in front. PushAlertInActive acts on its
 * type key at once: app_recommend and update open market pages, recipes opens a recipe list with
 * param and alert as extras, and the other inputs tried start nothing. ParsePushAlert shows a
 * dialog chosen by ty whose positive button acts according to ty, and parts of the dialog hide
 * when their keys are missing. Each check reads the application shadow's next started intent,
 * which is cleared before every test.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.misator.chinesebook.utility.RecipeAlerts;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The branches of the push alerts: PushAlertInActive's types and ParsePushAlert's dialogs. */
public class RecipeAlertsTest extends AppTest {

    private HomePageActivity home;
    private ShadowApplication app;

    @Before
    public void homeInFront() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
    }

    private Intent inActive(JSONObject data) {
        // The intent is read straight after the call with no looper idle, so the start has to
        // happen within the call.
        RecipeAlerts.PushAlertInActive(home, data);
        return app.getNextStartedActivity();
    }

    @Test
    public void pushAlertInActiveActsOnEachType() throws Exception {
        assertEquals("market://details?id=com.other.app",
                inActive(new JSONObject().put("type", "app_recommend").put("store_id", "com.other.app")).getDataString());
        Intent update = inActive(new JSONObject().put("type", "update"));
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.misator.chinesebook", update.getDataString());
        Intent list = inActive(new JSONObject().put("type", "recipes").put("param", "sichuan").put("alert", "Hot tonight"));
        assertEquals(RecipeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("sichuan", list.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST));
        assertEquals("Hot tonight", list.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE));
        // wish, unknown or missing types, no data and a missing store id start nothing
        assertNull(inActive(new JSONObject().put("type", "wish")));
        assertNull(inActive(new JSONObject().put("type", "other")));
        assertNull(inActive(new JSONObject().put("ty", "app")));
        assertNull(inActive(null));
        // app_recommend without store_id must start no market page at all.
        assertNull(inActive(new JSONObject().put("type", "app_recommend")));
    }

    /** Shows the dialog for the data, clicks one of its buttons, and returns what that started. */
    private Intent click(JSONObject data, int button) throws Exception {
        // The main looper is idled so the dialog is attached before its button is looked up.
        RecipeAlerts.ParsePushAlert(home, data);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(button).performClick();
        // The test waits for the dialog to close before reading the intent, so the next call finds
        // no leftover dialog views.
        waitFor(() -> home.findViewById(R.id.tv_alertshake_title) == null);
        return app.getNextStartedActivity();
    }

    @Test
    public void parsePushAlertShowsADialogForEachTy() throws Exception {
        JSONObject item = new JSONObject().put("ty", "item").put("alert", "Mapo Tofu").put("msg", "Try it")
                .put("image", "http://localhost:8765/images/mapo-tofu.png").put("url", "recipes/mapo-tofu");
        // An image url was given, so the item dialog must show its tile image.
        RecipeAlerts.ParsePushAlert(home, item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_alertShake_tileImage).getVisibility());
        // The negative button must close the dialog without starting anything.
        home.findViewById(R.id.btn_alertshake_negative).performClick();
        waitFor(() -> home.findViewById(R.id.tv_alertshake_title) == null);
        assertNull(app.getNextStartedActivity());

        Intent details = click(item, R.id.btn_alertshake_positive);
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // These extras use the literal keys item_url and item_name, not RecipeStatic constants.
        assertEquals("recipes/mapo-tofu", details.getStringExtra("item_url"));
        assertEquals("Mapo Tofu", details.getStringExtra("item_name"));
        assertEquals("market://details?id=com.other.app",
                click(new JSONObject().put("ty", "app").put("strid", "com.other.app"), R.id.btn_alertshake_positive).getDataString());
        assertEquals("market://details?id=com.misator.chinesebook",
                click(new JSONObject().put("ty", "up"), R.id.btn_alertshake_positive).getDataString());
        // rec without a param starts nothing, even on the positive button.
        assertNull(click(new JSONObject().put("ty", "rec"), R.id.btn_alertshake_positive));

        // a wish without title, message or image shows only its OK button
        RecipeAlerts.ParsePushAlert(home, new JSONObject().put("ty", "wish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.tv_alertshake_title).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_alertshake_content).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_alertShake_tileImage).getVisibility());
        // The negative button is INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_alertshake_negative).getVisibility());
        assertEquals("OK", ((Button) home.findViewById(R.id.btn_alertshake_positive)).getText().toString());
        home.findViewById(R.id.btn_alertshake_positive).performClick();
        waitFor(() -> home.findViewById(R.id.tv_alertshake_title) == null);

        // data without a ty shows no dialog
        RecipeAlerts.ParsePushAlert(home, new JSONObject().put("type", "wish"));
        shadowOf(Looper.getMainLooper()).idle();
        // The result is null because no dialog views are attached, the wish dialog above having
        // been dismissed.
        assertNull(home.findViewById(R.id.tv_alertshake_title));
        assertNull(app.getNextStartedActivity());
    }
}
