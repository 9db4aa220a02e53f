/*
 * Checks a launcher start of the home screen. It opens the tutorial, sits on pager page 1, and
 * fills its tile list with five items from /home, one of them titled Chicken Favourites, after
 * sending ln=en.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.misator.chinesebook.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomePageActivityTest extends AppTest {

    @Test
    public void firstStartShowsTheServersTilesAndOpensTheTutorial() throws Exception {
        // The package manager's launch intent is the MAIN/LAUNCHER intent, so the activity starts
        // as it would from the launcher rather than from an empty intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.misator.chinesebook");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, launch).setup().get();

        started(home, TutorialActivity.class);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        final RecyclerView tiles = fragment(home, HomeFragment.class).getView().findViewById(R.id.rv_home_list);
        // Both counts are awaited, since the adapter can hold five items before any child has been
        // laid out for texts() to read.
        waitFor(() -> tiles.getAdapter().getItemCount() == 5 && tiles.getChildCount() > 0);
        assertTrue(texts(tiles).contains("Chicken Favourites"));
        assertEquals("en", server.lastQuery("/home").get("ln"));
    }
}
