package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.misator.chinesebook.fragment.FavouriteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavouritesTest extends AppTest {

    private static final String URL = "recipes/kung-pao-chicken";

    private static RecipeDetailsActivity details(Intent i) throws Exception {
        final RecipeDetailsActivity d = Robolectric.buildActivity(RecipeDetailsActivity.class, i).setup().get();
        waitFor(() -> d.findViewById(R.id.ll_recipedetails_content).getVisibility() == View.VISIBLE);
        return d;
    }

    /** Clicks the details FAB and returns the snackbar's text. */
    private static String clickFab(final Activity d, int tint) throws Exception {
        FloatingActionButton fab = d.findViewById(R.id.fab_recipedetails_favourite);
        fab.performClick();
        assertEquals(d.getResources().getColor(tint), fab.getBackgroundTintList().getDefaultColor());
        final View decor = d.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(android.support.design.R.id.snackbar_text) != null);
        return texts(decor.findViewById(android.support.design.R.id.snackbar_text)).get(0);
    }

    private static RecyclerView favourites(HomePageActivity home) {
        return fragment(home, FavouriteFragment.class).getView().findViewById(R.id.rv_home_list);
    }

    @Test
    public void detailsFabAddsTheRecipeWhichTheFavouritePageListsAndOpens() throws Exception {
        RecipeDetailsActivity d = details(new Intent().putExtra("item_name", "Kung Pao Chicken").putExtra("item_url", URL)
                .putExtra("item_image", "http://localhost:8765/images/kung-pao-chicken.png").putExtra("item_time", "PT25M"));
        assertEquals("Added to Favourites", clickFab(d, R.color.favouriteFabColorFav));
        d.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, started(d, HomePageActivity.class)).setup().get();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        final RecyclerView list = favourites(home);
        waitFor(() -> list.getChildCount() == 1
                && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_fav_itemImage)).getDrawable() != null);
        assertEquals("[Kung Pao Chicken, 25 mins]", texts(list).toString());
        list.getChildAt(0).performClick();
        assertEquals(URL, started(home, RecipeDetailsActivity.class).getStringExtra("item_url"));
    }

    @Test
    public void removingTheLastFavouriteLeavesTheEmptyMessage() throws Exception {
        RecipeStatic.getDatabase().insertFavourite("Kung Pao Chicken", "", URL, "PT25M");
        Intent nav = new Intent().putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV").putExtra(RecipeStatic.HOME_EXTRA_PAGE, 2);
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class, nav).setup();
        final RecyclerView list = favourites(c.get());
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        c.pause().stop();

        RecipeDetailsActivity d = details(started(c.get(), RecipeDetailsActivity.class));
        assertEquals("Removed From Favorites", clickFab(d, R.color.favoriteFabColor));
        assertFalse(RecipeStatic.getDatabase().isFavorite(URL));
        c.restart().start().resume();
        final View page = fragment(c.get(), FavouriteFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.ll_home_error).getVisibility() == View.VISIBLE);
        assertTrue(texts(page).contains(c.get().getString(R.string.favourite_error)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_home_error).getVisibility());
        assertEquals(0, list.getChildCount());
    }
}
