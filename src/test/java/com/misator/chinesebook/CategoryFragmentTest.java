/*
 * Covers the category page of the home pager. With the server up, it expects six list items, with
 * a slider of three images as the first row. It also expects twelve shake entries stored in the
 * database, and a recipe list opened from both a slider and a category row. With the server down,
 * the sliders open nothing until a resume loads the page again.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.misator.chinesebook.fragment.CategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CategoryFragmentTest extends AppTest {

    @Test
    public void categoryPageStoresAndShowsSlidersAndCategoriesEachOpeningItsList() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Clears the tutorial intent the first launch queues, so the next started intent is the
        // list's.
        started(home, TutorialActivity.class);
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(0);
        final RecyclerView list = fragment(home, CategoryFragment.class).getView().findViewById(R.id.rv_home_list);
        // Child 0 is the slider row and child 1 a category row, so both must be laid out before
        // they are clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        final View sliders = list.getChildAt(0);
        // Each of the three slider images must finish loading before the clicks.
        for (final int id : new int[]{R.id.categoryImage1, R.id.categoryImage2, R.id.categoryImage3}) {
            waitFor(() -> ((ImageView) sliders.findViewById(id)).getDrawable() != null);
        }

        assertEquals(12, RecipeStatic.getDatabase().getShakeList().get(0).getData().size());
        sliders.findViewById(R.id.frame3).performClick();
        // listOf gives the list key, then the title. The third slider opens key fish with title
        // Fish, and the first category row opens key 1 with title Chicken.
        assertEquals("fish Fish", listOf(started(home, RecipeListActivity.class)));
        list.getChildAt(1).performClick();
        assertEquals("1 Chicken", listOf(started(home, RecipeListActivity.class)));
    }

    @Test
    public void slidersTappedBeforeAFailedRequestOpenNothingAndResumeAsksAgain() throws Exception {
        ActivityController<HomePageActivity> controller = startWhileTheServerIsDown(HomePageActivity.class);
        started(controller.get(), TutorialActivity.class);
        final RecyclerView list = fragment(controller.get(), CategoryFragment.class).getView().findViewById(R.id.rv_home_list);
        // After the failed request, only the slider row is laid out.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.frame1).performClick();
        // No intent is queued, because the slider has no data to open.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Pausing and resuming makes the page ask the restarted server again, which then fills all
        // six items.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }
}
