/*
 * Covers the screen where the user builds a shopping list. Items are typed one at a time, can be
 * removed from the list, and are then saved under a name. Home page 3 then shows the list as a
 * card, and tapping that card opens nothing. The second test goes through each refusal: a blank
 * item, a save with no items, and a save with no name. Each shows its message, leaves the screen
 * open and stores nothing.
 */
package com.misator.chinesebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.misator.chinesebook.fragment.ShoppingListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ShoppingListAddActivityTest extends AppTest {

    /**
     * Fills the field, then clicks the button that reads it.
     */
    private static void type(ShoppingListAddActivity a, int field, String text, int button) {
        ((EditText) a.findViewById(field)).setText(text);
        a.findViewById(button).performClick();
    }

    @Test
    public void fabOnPage3SavesANamedListShownThereWithoutDetails() throws Exception {
        // The "NAV" type with page 3 opens the home page on its shopping-list page, where the fab
        // starts ShoppingListAddActivity.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class, new Intent()
                .putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV").putExtra(RecipeStatic.HOME_EXTRA_PAGE, 3)).setup();
        c.get().fab.performClick();
        ShoppingListAddActivity a = Robolectric.buildActivity(ShoppingListAddActivity.class, started(c.get(), ShoppingListAddActivity.class)).setup().get();
        // The home page is paused and stopped while the add screen is in front. Its later restart
        // and resume is what refreshes the list.
        c.pause().stop();
        for (String item : new String[] {"milk", "bread", "tea"}) {
            type(a, R.id.et_shoppinglist_item, item, R.id.btn_shoppinglist_additem);
        }
        ListView items = a.findViewById(R.id.lv_shoppinglist_items);
        // Makes the ListView create its row views, so getChildAt can reach them; this is repeated
        // after the removal.
        shadowOf(items).populateItems();
        // Removes "bread", row 1. Each remaining row shows its name and its ✕ control.
        items.getChildAt(1).findViewById(R.id.tv_prompt_ingredents_item_removebutton).performClick();
        shadowOf(items).populateItems();
        assertEquals("[milk, ✕, tea, ✕]", texts(items).toString());
        type(a, R.id.et_shoppinglist_name, "Weekend", R.id.btn_shoppinglist_save);
        assertTrue(a.isFinishing());

        c.restart().start().resume();
        // The card's texts are the list name followed by its items.
        final RecyclerView list = fragment(c.get(), ShoppingListFragment.class).getView().findViewById(R.id.rv_home_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("[Weekend, milk, tea]", texts(list).toString());
        // Earlier started activities are cleared, so the null check sees only what the card's
        // click starts.
        shadowOf(c.get()).clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.card_toolbar).performClick();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void anEmptyItemNameOrListIsRefusedWithAMessage() {
        ShoppingListAddActivity a = Robolectric.buildActivity(ShoppingListAddActivity.class).setup().get();
        // A single space is refused just like an empty item.
        type(a, R.id.et_shoppinglist_item, " ", R.id.btn_shoppinglist_additem);
        assertEquals(a.getString(R.string.shoppinglist_item_empty), ShadowToast.getTextOfLatestToast());
        // A name is given but there are no items yet, so the save is refused with the items
        // message.
        type(a, R.id.et_shoppinglist_name, "Weekend", R.id.btn_shoppinglist_save);
        assertEquals(a.getString(R.string.shoppinglist_items_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_shoppinglist_item, "milk", R.id.btn_shoppinglist_additem);
        // Now there is an item but the name is empty, which brings the name message.
        type(a, R.id.et_shoppinglist_name, "", R.id.btn_shoppinglist_save);
        assertEquals(a.getString(R.string.shoppinglist_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // None of the three attempts stored anything.
        assertEquals(0, RecipeStatic.getDatabase().getAllIncredents().size());
    }
}
