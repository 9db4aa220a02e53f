/*
 * Tests the recipe list screen, which open() builds from a list key and a title extra. The first
 * test checks the second row's texts and image, and that each of the three tags starts a new list
 * for that tag. It also checks that a row tap starts the details with the recipe's name, image,
 * url and time. The second test scrolls to the bottom to page through /list: page 1 gives three
 * rows, page 2 one more and page 3 none, after which the loading row stays hidden. An unknown key
 * shows the empty-list text. loadingOnLastRow forces a layout so the loading row's state can be
 * read without waiting for a frame.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecipeListActivityTest extends AppTest {

    /**
     * This helper is package-private and static so RecipeDetailsActivityTest can open a list too.
     */
    static RecipeListActivity open(String key) {
        Intent intent = new Intent().putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, key)
                .putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE, "Title " + key);
        return Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
    }

    private static String key(Intent intent) {
        return intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST);
    }

    private static RecyclerView rows(RecipeListActivity list) throws Exception {
        final RecyclerView rows = list.findViewById(R.id.rv_recipe_list);
        // More than one child is awaited so that index 1 exists for the tests.
        waitFor(() -> rows.getChildCount() > 1);
        return rows;
    }

    /** Lays the list out now, as the next frame would: does the last row show the loading row? */
    private static boolean loadingOnLastRow(RecyclerView rows) {
        // forceLayout only marks the view; the explicit measure and layout at the current size
        // that follow rebind the rows right away.
        rows.forceLayout();
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        // The last adapter position is where the loading row sits. The scroll made before each
        // call brings it on screen, so its view holder exists.
        View last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        return last.findViewById(R.id.ll_recipelistitem_loading).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aListShowsTheRecipesForItsKeyAndARowOrTagOpensItsPage() throws Exception {
        RecipeListActivity list = open("chicken");
        final RecyclerView rows = rows(list);
        // the row of the second recipe: the next page may load meanwhile and bind the rows anew
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null && ((ImageView) rows.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.iv_recipelistitem_recipeImage)).getDrawable() != null);
        View soup = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Title chicken", list.getSupportActionBar().getTitle());
        // The row's texts in view order are the name, the time and three tags.
        assertEquals("[Hot and Sour Soup, 35 mins, #Soups, #Sichuan, #Tofu]", texts(soup).toString());

        soup.findViewById(R.id.tv_recipelistitem_tag1).performClick();
        Intent byAction = shadowOf(list).getNextStartedActivity();
        // Tag 1 is checked through the intent's action and how the package manager resolves it:
        // the action RecipeListActivity must resolve to the list activity.
        assertEquals("RecipeListActivity Soups " + RecipeListActivity.class.getName(), byAction.getAction() + " " + key(byAction) + " "
                + list.getPackageManager().resolveActivity(byAction, 0).activityInfo.name);
        soup.findViewById(R.id.tv_recipelistitem_tag2).performClick();
        assertEquals("Sichuan", key(started(list, RecipeListActivity.class)));
        soup.findViewById(R.id.tv_recipelistitem_tag3).performClick();
        assertEquals("Tofu", key(started(list, RecipeListActivity.class)));
        soup.performClick();
        Intent details = started(list, RecipeDetailsActivity.class);
        // item_time carries the raw PT35M value, while the row shows 35 mins.
        assertEquals("Hot and Sour Soup http://localhost:8765/images/hot-and-sour-soup.png recipes/hot-and-sour-soup PT35M",
                details.getStringExtra("item_name") + " " + details.getStringExtra("item_image") + " "
                        + details.getStringExtra("item_url") + " " + details.getStringExtra("item_time"));
    }

    @Test
    public void theLastRowLoadsTheNextPageUntilAPageIsEmpty() throws Exception {
        final RecyclerView rows = rows(open("chicken"));
        // The first request asks for page 1, which fills three items.
        assertEquals("1 3", server.lastQuery("/list").get("page") + " " + rows.getAdapter().getItemCount());
        // Scrolling far past the end brings the last row, which holds the loading indicator, into
        // view.
        rows.scrollBy(0, 5000);
        assertTrue(loadingOnLastRow(rows));
        // Page 2 adds one item, making four, and the loading row hides again.
        waitFor(() -> rows.getAdapter().getItemCount() == 4 && !loadingOnLastRow(rows));
        rows.scrollBy(0, 5000);
        assertTrue(loadingOnLastRow(rows));
        // Page 3 is requested and the loading row hides while the count stays at four, because
        // that page is empty.
        waitFor(() -> "3".equals(server.lastQuery("/list").get("page")) && !loadingOnLastRow(rows));
        // Scrolling up and back down must request nothing more: after an empty page the last row
        // shows no loading and the count stays at 4.
        rows.scrollBy(0, -5000);
        rows.scrollBy(0, 5000);
        assertEquals("false 4", loadingOnLastRow(rows) + " " + rows.getAdapter().getItemCount());

        final RecipeListActivity none = open("nothing-like-this");
        // A key with no recipes must show the empty-list text.
        waitFor(() -> texts(none.getWindow().getDecorView()).contains("No recipes found"));
    }
}
