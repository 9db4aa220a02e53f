/*
 * Checks the home tab's tile list. The first test gives the Robolectric location shadow a network
 * fix before the home screen is built, so the request to /home carries latitude and longitude; it
 * then taps a tile and reads which list that tile opens. The second test starts the home screen
 * while requests fail and expects an empty adapter. It then shows that a pause and resume sends
 * the request again and fills the tiles.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.misator.chinesebook.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeAsksWithTheLocationStoresTheTilesAndATileOpensItsList() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(121.25);
        // The provider is enabled and its last fix set before setup() builds the activity, so any
        // location lookup made during setup already sees this provider and these coordinates.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // A fresh start opens the tutorial first, and that launch is checked before the tiles are
        // used.
        started(home, TutorialActivity.class);
        final RecyclerView tiles = fragment(home, HomeFragment.class).getView().findViewById(R.id.rv_home_list);
        // More than one child is needed because the click below goes to the child at index 1.
        waitFor(() -> tiles.getChildCount() > 1);

        assertEquals("{r=chinesebook, ln=en, lat=31.5, log=121.25}", server.lastQuery("/home").toString());
        // The child at index 1 must open the sichuan list, shown with the title Spicy Sichuan.
        tiles.getChildAt(1).performClick();
        assertEquals("sichuan Spicy Sichuan", listOf(started(home, RecipeListActivity.class)));
    }

    @Test
    public void homeAsksAgainOnResumeAfterAFailedRequest() throws Exception {
        ActivityController<HomePageActivity> controller = startWhileTheServerIsDown(HomePageActivity.class);
        final RecyclerView tiles = fragment(controller.get(), HomeFragment.class).getView().findViewById(R.id.rv_home_list);
        assertEquals(0, tiles.getAdapter().getItemCount());

        // The same controller and activity are reused, so the RecyclerView taken above is the one
        // that must fill after the retry.
        controller.pause().resume();
        waitFor(() -> tiles.getChildCount() > 1);
    }
}
