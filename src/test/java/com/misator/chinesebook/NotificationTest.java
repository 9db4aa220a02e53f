/*
 * Sends push payloads through OneSignal.deliver and checks both ways the app answers. Delivered
 * with false, a single_recipe payload starts the home screen. Built from that intent on a cold
 * start, the home screen moves to pager page 1 and opens the recipe details, which fetch /details
 * with the recipe id as url. Delivered with true while the home screen is up, a ty/param payload
 * shows the alert dialog. Its positive button opens the recipe list for that param and title, and
 * the dialog then closes.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.onesignal.OneSignal;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Notifications handed over by the push stand-in, opened from the tray or arriving in front. */
public class NotificationTest extends AppTest {

    @Test
    public void openedNotificationStartsTheHomePageWhichOpensTheRecipeOnAColdStart() throws Exception {
        OneSignal.deliver(new JSONObject().put("type", "single_recipe").put("recipe_id", "recipes/mapo-tofu"), false);
        // Idling the main looper lets work posted by the delivery run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from the application shadow because no activity exists yet to start
        // it.
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), push.getComponent().getClassName());

        // a cold start: no screen has set RecipeStatic.currentActivityContext yet
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, push).setup().get();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        // The details screen is built from the intent the home screen started, so the recipe id
        // travels on into the /details url parameter.
        Intent open = started(home, RecipeDetailsActivity.class);
        RecipeDetailsActivity details = Robolectric.buildActivity(RecipeDetailsActivity.class, open).setup().get();
        // Details load asynchronously, so the test waits for one known ingredient line to appear.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("400 g silken tofu, cubed"));
        assertEquals("recipes/mapo-tofu", server.lastQuery("/details").get("url"));
    }

    @Test
    public void notificationArrivingInFrontShowsItsDialogWhoseButtonOpensTheRecipeList() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        OneSignal.deliver(new JSONObject().put("ty", "rec").put("param", "chicken")
                .put("alert", "Chicken tonight").put("msg", "Four new dishes"), true);
        shadowOf(Looper.getMainLooper()).idle();

        View title = home.findViewById(R.id.tv_alertshake_title);
        // The texts are collected from the title's parent, so only the dialog's own title, message
        // and button label count.
        assertTrue(texts((View) title.getParent()).containsAll(Arrays.asList("Chicken tonight", "Four new dishes", "CheckOut")));
        // The payload had no image key, so the tile image must stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.iv_alertShake_tileImage).getVisibility());
        home.findViewById(R.id.btn_alertshake_positive).performClick();
        Intent list = started(home, RecipeListActivity.class);
        assertEquals("chicken", list.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST));
        assertEquals("Chicken tonight", list.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE));
        // The dialog counts as closed once its title view can no longer be found in the activity.
        waitFor(() -> home.findViewById(R.id.tv_alertshake_title) == null);
    }
}
