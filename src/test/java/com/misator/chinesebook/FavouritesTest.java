/*
 * Drives the favourite flow through the details page FAB and the favourites tab of the home page.
 * The first test adds a recipe and follows the snackbar action to the home page on its favourites
 * tab. It then checks that the row shows the name and the PT25M time as 25 mins, and that tapping
 * it opens the recipe again. The second test stores a favourite directly, removes it with the FAB
 * and expects the empty-page message.
 */
package com.misator.chinesebook;

import static android.support.design.R.id.snackbar_action;
import static android.support.design.R.id.snackbar_text;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.misator.chinesebook.fragment.FavouriteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FavouritesTest extends AppTest {

    /**
     * The recipe path sent as item_url, which the favourites row hands back when it is tapped.
     */
    private static final String URL = "recipes/kung-pao-chicken";

    /** Taps the FAB of the loaded details page, checks its new tint and waits for the snackbar. */
    private static RecipeDetailsActivity tapFab(Intent intent, int tint) throws Exception {
        final RecipeDetailsActivity d = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        // Waits until the content layout is shown, that is, until the recipe answer has arrived.
        waitFor(() -> d.findViewById(R.id.ll_recipedetails_content).getVisibility() == View.VISIBLE);
        FloatingActionButton fab = d.findViewById(R.id.fab_recipedetails_favourite);
        fab.performClick();
        // The tint shows the new state: favouriteFabColorFav after adding, favoriteFabColor after
        // removing.
        assertEquals(d.getResources().getColor(tint), fab.getBackgroundTintList().getDefaultColor());
        // The snackbar view is added after the click, so it is waited for rather than read at
        // once.
        waitFor(() -> d.findViewById(snackbar_text) != null);
        return d;
    }

    @Test
    public void detailsFabAddsTheRecipeWhichTheFavouritePageListsAndOpens() throws Exception {
        RecipeDetailsActivity d = tapFab(new Intent().putExtra("item_name", "Kung Pao Chicken").putExtra("item_url", URL)
                .putExtra("item_image", "http://localhost:8765/images/kung-pao-chicken.png").putExtra("item_time", "PT25M"), R.color.favouriteFabColorFav);
        assertEquals("[Added to Favourites]", texts(d.findViewById(snackbar_text)).toString());
        d.findViewById(snackbar_action).performClick();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, started(d, HomePageActivity.class)).setup().get();
        // Pager index 2: the snackbar action opens the home page on the favourites tab.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        final RecyclerView list = fragment(home, FavouriteFragment.class).getView().findViewById(R.id.rv_home_list);
        // One row, with its image loaded from the server.
        waitFor(() -> list.getChildCount() == 1 && ((ImageView) list.findViewById(R.id.iv_fav_itemImage)).getDrawable() != null);
        // PT25M has no day or hour part, so only 25 mins is shown.
        assertEquals("[Kung Pao Chicken, 25 mins]", texts(list).toString());
        list.getChildAt(0).performClick();
        assertEquals(URL, started(home, RecipeDetailsActivity.class).getStringExtra("item_url"));
    }

    @Test
    public void fabRemovesAStoredFavouriteAndThePageShowsItsEmptyMessage() throws Exception {
        // Stored straight in the database with an empty image, so the details page starts as a
        // favourite and the tap removes it.
        RecipeStatic.getDatabase().insertFavourite("Kung Pao Chicken", "", URL, "PT25M");
        RecipeDetailsActivity d = tapFab(new Intent().putExtra("item_url", URL), R.color.favoriteFabColor);
        assertEquals("[Removed From Favorites]", texts(d.findViewById(snackbar_text)).toString());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        final View page = fragment(home, FavouriteFragment.class).getView();
        // The error image becomes visible once no favourites are left.
        waitFor(() -> page.findViewById(R.id.iv_home_error).getVisibility() == View.VISIBLE);
        assertTrue(texts(page).contains(home.getString(R.string.favourite_error)));
    }
}
