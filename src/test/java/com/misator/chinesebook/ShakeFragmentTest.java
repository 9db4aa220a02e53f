/*
 * Exercises the home page's shake page, pager item 4. Tapping an item's title adds a pick to a
 * list backed by RecipeStatic.ShakeInputData; repeats are refused, and there can be at most five
 * picks. A shake of simulated accelerometer events opens RecipeListActivity with the picked ids
 * joined by "+". Each test starts with openShakePage, which adds an accelerometer, builds the
 * activity and waits until the shake items are shown. tap and remove each wait until the picks
 * view has as many rows as ShakeInputData, so the assertions that follow see a settled list. nanos
 * keeps sensor timestamps rising across shakes within one test.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.misator.chinesebook.fragment.CategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class ShakeFragmentTest extends AppTest {

    /**
     * A hint that appears some seconds after the second pick; the second test checks it comes only
     * once.
     */
    private static final String ALERT = "Shake your phone to find recipes with your items";
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity home;
    private Sensor accelerometer;
    /**
     * Timestamp in nanoseconds. shake adds 100 ms per event, so its six events run from +100 ms to
     * +600 ms, 500 ms apart first to last.
     */
    private long nanos;

    @Test
    public void pickingTwoItemsAndShakingOpensTheRecipesHoldingThem() throws Exception {
        openShakePage();
        assertEquals(Arrays.asList("All", "Meat", "Vegetables", "Pantry"), texts(home.findViewById(R.id.pts_shake_pager_title)));
        tap("Chicken");
        tap("Ginger");
        assertEquals(Arrays.asList("Chicken", "Ginger"), texts(picks()));
        assertEquals(View.GONE, home.findViewById(R.id.tv_shake_listmain_message).getVisibility());
        // Moves the main looper's clock on by 2 s, so the delayed hint is shown.
        later(2);
        assertTrue(screen().contains(ALERT));

        shake();
        Intent intent = started(home, RecipeListActivity.class);
        // The extra carries the picks' ids joined by "+", not their titles.
        assertEquals("i1+i2", intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST));
        assertEquals("Shake n Make", intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE));
        // A shake empties the picks, and the empty-list message shows again.
        waitFor(() -> picks().getChildCount() == 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_shake_listmain_message).getVisibility());
        RecipeListActivity list = Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
        final RecyclerView rows = list.findViewById(R.id.rv_recipe_list);
        waitFor(() -> texts(rows).contains("Kung Pao Chicken"));
        // The list screen sends the same joined ids as the key of its "/list" query.
        assertEquals("i1+i2", server.lastQuery("/list").get("key"));
    }

    @Test
    public void picksRefuseARepeatAndASixthComeOffByTheirControlAndAlertOnlyOnce() throws Exception {
        openShakePage();
        tap("Chicken");
        // The repeat is refused, so ShakeInputData stays at one and tap's wait still ends.
        tap("Chicken");
        assertTrue(screen().contains("Already Added"));
        // Beef, Egg, Fish and Garlic bring the picks to five; Ginger, the sixth, is refused.
        for (String item : new String[] {"Beef", "Egg", "Fish", "Garlic", "Ginger"}) {
            tap(item);
        }
        assertTrue(screen().contains("Maximum limit reached"));
        assertEquals(Arrays.asList("Chicken", "Beef", "Egg", "Fish", "Garlic"), texts(picks()));
        later(6); // the alert came at the second pick and closed by itself

        // One control is clicked twice; waiting for four rows shows that the second click removed
        // nothing more.
        View control = picks().getChildAt(1).findViewById(R.id.iv_shakeinput_remove);
        control.performClick();
        control.performClick(); // again before the list is laid out: the pick is gone already
        waitFor(() -> picks().getChildCount() == 4);
        // Three removals at position 1 drop Egg, Fish and Garlic in turn, leaving Chicken.
        for (int i = 0; i < 3; i++) {
            remove(1);
        }
        assertEquals(Arrays.asList("Chicken"), texts(picks()));
        tap("Ginger");
        later(2);
        // The picks reach two again, but the hint does not come back.
        assertFalse(screen().contains(ALERT));
        // With one pick left the message stays hidden; it shows only once the last pick is gone.
        remove(1);
        assertEquals(View.GONE, home.findViewById(R.id.tv_shake_listmain_message).getVisibility());
        remove(0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_shake_listmain_message).getVisibility());
    }

    @Test
    public void theAddButtonsDialogRefusesABlankItemAndAddsATypedOne() throws Exception {
        openShakePage();
        // The fab is reached through the pager's root view, since it sits in the activity's
        // layout.
        home.findViewById(R.id.vp_shake_pager).getRootView().findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.shakedialogtext)).setText("  ");
        dialog.findViewById(R.id.shakedialogbutton).performClick();
        assertEquals("Enter an item to proceed", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.shakedialogtext)).setText("Bok choy");
        dialog.findViewById(R.id.shakedialogbutton).performClick();
        // Runs posted work, so the dialog has closed and the new row exists before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Bok choy"), texts(picks()));
    }

    @Test
    public void shakingWithoutPicksOrOnAnotherPageOpensNothing() throws Exception {
        openShakePage();
        // No picks yet, so the shake starts nothing.
        shake();
        assertNull(shadowOf(home).getNextStartedActivity());
        tap("Fish");
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(3);
        shake();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, RecipeStatic.ShakeInputData.size());

        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(4);
        // After resume the listener is registered again, which is why the next shake opens the
        // list.
        controller.pause(); // another screen over the home page: the accelerometer is let go
        assertTrue(shadowOf((SensorManager) home.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
        controller.resume();
        shake();
        started(home, RecipeListActivity.class);
    }

    @Test
    public void aRestoredShakePageWaitsForItsItemsInsteadOfFailing() throws Exception {
        openShakePage();
        Bundle state = new Bundle();
        // Saves the state and destroys the activity, then builds a new home page from that bundle.
        // The tap below must still find Garlic and add it.
        controller.saveInstanceState(state).pause().stop().destroy();
        freshProcess();
        home = Robolectric.buildActivity(HomePageActivity.class).setup(state).get();
        tap("Garlic");
        assertEquals(Arrays.asList("Garlic"), texts(picks()));
    }

    /** Home page as launched, swiped to page 4 once the category page has stored the items. */
    private void openShakePage() throws Exception {
        // The accelerometer is added before the activity is built, so the page finds a sensor of
        // that type when it registers.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        final RecyclerView categories = fragment(home, CategoryFragment.class).getView().findViewById(R.id.rv_home_list);
        // More than one category shows that the data has loaded, which the shake page needs before
        // its items appear.
        waitFor(() -> categories.getAdapter().getItemCount() > 1);
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(4);
        waitFor(() -> find(home.findViewById(R.id.vp_shake_pager), "Chicken") != null);
        shadowOf(home).getNextStartedActivity(); // the tutorial of a first start
    }

    private void tap(String title) throws Exception {
        ((View) find(home.findViewById(R.id.vp_shake_pager), title).getParent()).performClick();
        // The wait also ends after a refused tap, since rows and stored picks both stay unchanged.
        waitFor(() -> picks().getChildCount() == RecipeStatic.ShakeInputData.size());
    }

    private void remove(int pick) throws Exception {
        picks().getChildAt(pick).findViewById(R.id.iv_shakeinput_remove).performClick();
        waitFor(() -> picks().getChildCount() == RecipeStatic.ShakeInputData.size());
    }

    /** Strong accelerations for 0.5 s, sent to the listeners registered with the sensor manager. */
    private void shake() {
        SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < 6; i++) {
            // x alternates between +20 and -20 while z holds 9.8, which gives strong
            // back-and-forth accelerations.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {i % 2 == 0 ? 20f : -20f, 0f, 9.8f}).setTimestamp(nanos += 100_000_000L).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(int seconds) {
        // idleFor moves the looper's clock forward and runs the delayed tasks that fall due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private RecyclerView picks() {
        return home.findViewById(R.id.rv_shake_listmain);
    }

    private List<String> screen() {
        return texts(home.getWindow().getDecorView());
    }

    /**
     * Depth-first search for a TextView whose text equals the given one exactly; returns null when
     * there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
