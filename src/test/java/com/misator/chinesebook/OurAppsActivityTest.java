/*
 * Checks the apps page opened from the drawer. It lists three apps in the order returned, loads
 * their images and hides the search action. A tap on a row starts an ACTION_VIEW intent for that
 * app's market page. When the first request fails, the progress bar is hidden, and a pause and
 * resume retries until the three rows appear.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class OurAppsActivityTest extends AppTest {

    @Test
    public void listsTheServersAppsAndATapOpensTheStorePage() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        started(home, TutorialActivity.class);
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_ourapps, 0);
        OurAppsActivity apps = Robolectric.buildActivity(OurAppsActivity.class, started(home, OurAppsActivity.class)).setup().get();
        RecyclerView list = apps.findViewById(R.id.rv_recipe_list);
        // All three rows must be laid out before the texts and index 2 are read.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Dumpling Diary", "Tea Timer", "Wok Notes"), texts(list));
        // Images arrive after the texts, so the drawable of the last row is awaited on its own.
        waitFor(() -> ((ImageView) list.getChildAt(2).findViewById(R.id.iv_ourapps_image)).getDrawable() != null);
        assertFalse(((Toolbar) apps.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).isVisible());

        // The row at index 1, Tea Timer, must map to its package id in the market link.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.teatimer", store.getDataString());
    }

    @Test
    public void aFailedRequestHidesTheSpinnerAndIsAskedAgainOnResume() throws Exception {
        ActivityController<OurAppsActivity> controller = startWhileTheServerIsDown(OurAppsActivity.class);
        // The progress bar is checked straight after the failed start, with no wait.
        assertEquals(View.GONE, controller.get().findViewById(R.id.pbci_recipelist_progressbar).getVisibility());
        RecyclerView list = controller.get().findViewById(R.id.rv_recipe_list);
        controller.pause().resume();
        waitFor(() -> list.getChildCount() == 3);
    }
}
