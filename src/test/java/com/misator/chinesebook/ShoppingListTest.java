/*
 * Drives home page 3's shopping-list cards. An ingredient tapped on a recipe's details screen
 * becomes a card that opens that recipe. Tapping an item buys it and strikes it through; tapping a
 * bought item asks whether to unbuy it or delete it. A card's menu shares or deletes the card, and
 * a long press offers buy all, unbuy all and delete. page3 seeds a list called "Weekend" before
 * building the activity. cards waits for a given number of cards, and answer captures a dialog's
 * texts before clicking one of its buttons.
 */
package com.misator.chinesebook;

import static android.support.design.R.id.snackbar_action;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misator.chinesebook.fragment.ShoppingListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShoppingListTest extends AppTest {

    /** The home page on page 3 after the own list "Weekend" got the given items. */
    private static ActivityController<HomePageActivity> page3(String... items) {
        // The items go in before the activity is built, so its first load already shows them.
        for (String item : items) {
            RecipeStatic.getDatabase().insertIncredents(item, "Weekend", 1);
        }
        return Robolectric.buildActivity(HomePageActivity.class, new Intent()
                .putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV").putExtra(RecipeStatic.HOME_EXTRA_PAGE, 3)).setup();
    }

    private static RecyclerView cards(HomePageActivity home, final int count) throws Exception {
        final RecyclerView list = fragment(home, ShoppingListFragment.class).getView().findViewById(R.id.rv_home_list);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    /** Clicks a button of the latest dialog and returns what the dialog showed. */
    private static String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Read before the click, which closes the dialog.
        String shown = texts(dialog.getWindow().getDecorView()).toString();
        dialog.getButton(button).performClick();
        // Runs what the button posted, such as reloading the cards.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void ingredientTapAddsItToPage3WhoseCardOpensTheRecipe() throws Exception {
        final RecipeDetailsActivity d = Robolectric.buildActivity(RecipeDetailsActivity.class,
                new Intent().putExtra("item_url", "recipes/kung-pao-chicken")).setup().get();
        waitFor(() -> d.findViewById(R.id.ll_recipedetails_content).getVisibility() == View.VISIBLE);
        ViewGroup rows = d.findViewById(R.id.ll_recipedetails_ingredients);
        // Row 1 is tapped twice, which adds it and takes it off again, so only row 0's ingredient
        // ends up on the list.
        rows.getChildAt(1).performClick();
        rows.getChildAt(1).performClick();
        rows.getChildAt(0).performClick();
        ImageView icon = rows.getChildAt(0).findViewById(R.id.iv_ingredientlistitem_add);
        assertEquals(R.drawable.added, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The confirming text shows on the details screen; its action button starts the home page
        // checked below.
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("chicken breast added to the shopping list"));
        d.findViewById(snackbar_action).performClick();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, started(d, HomePageActivity.class)).setup().get();
        RecyclerView list = cards(home, 1);
        assertEquals("[Kung Pao Chicken, chicken breast]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.card_toolbar).performClick();
        assertEquals("recipes/kung-pao-chicken", started(home, RecipeDetailsActivity.class).getStringExtra("item_url"));
    }

    @Test
    public void itemTapBuysItAndABoughtItemIsUnboughtOrDeleted() throws Exception {
        RecyclerView list = cards(page3("milk", "tea").get(), 1);
        View milk = ((ViewGroup) list.getChildAt(0).findViewById(R.id.ll_shopeitem_subitemlist)).getChildAt(0);
        TextView text = milk.findViewById(R.id.tv_shopingsublist_items);
        milk.performClick();
        // A bought item is struck through, and the flag is stored in the database as well.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue(RecipeStatic.getDatabase().getAllIncredents().get(0).getIngredients().get(0).isPurchased());
        milk.performClick();
        // Dialog texts: the message, then the neutral "Un Purchase", then No and Yes. The neutral
        // button unbuys the item and removes the strike.
        assertEquals("[Are you sure delete the Ingredient?, Un Purchase, No, Yes]", answer(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(0, text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // Buys milk again, then taps it once more so the dialog comes back; Yes deletes the item.
        milk.performClick();
        milk.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[Weekend, tea]", texts(list).toString());
    }

    @Test
    public void cardMenuSharesOrDeletesAndLongPressBuysAllUnbuysAllOrDeletes() throws Exception {
        RecipeStatic.getDatabase().insertIncredents("rice", "Party", 1);
        HomePageActivity home = page3("milk", "tea").get();
        // Child 1 is "Weekend", as the shared text below shows; "Party" holds the other card.
        Toolbar card = cards(home, 2).getChildAt(1).findViewById(R.id.card_toolbar);
        card.getMenu().performIdentifierAction(R.id.action_share, 0);
        // The share goes through a started intent that carries the actual share intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Weekend\n------------------------------------\nmilk\ntea\n\n"));
        // The neutral label alternates, which shows that each neutral click flipped every item of
        // the list.
        for (String label : new String[] {"Purchase All", "Un Purchase All", "Purchase All"}) {
            // The card is looked up again each round, because the list is redrawn after every
            // answer.
            cards(home, 2).getChildAt(1).findViewById(R.id.card_toolbar).performLongClick();
            assertEquals("[Are you sure delete the Recipe?, " + label + ", No, Yes]", answer(AlertDialog.BUTTON_NEUTRAL));
        }
        card.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // The delete dialog from the menu has no neutral button.
        assertEquals("[Are you sure delete the Recipe?, No, Yes]", answer(AlertDialog.BUTTON_POSITIVE));
        RecyclerView list = cards(home, 1);
        assertEquals("[Party, rice]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.card_toolbar).performLongClick();
        // Yes deletes the last card, so the page shows its error text in place of cards.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(texts(fragment(home, ShoppingListFragment.class).getView()).contains(home.getString(R.string.shoppingList_error)));
    }

    @Test
    public void aSecondHomePageDoesNotStopTheFirstOnesListFromRefreshing() throws Exception {
        // The first home page starts with no cards. A second home page adds "tea" and is
        // destroyed, and the first must still show the new item when it resumes.
        ActivityController<HomePageActivity> first = page3();
        cards(first.get(), 0);
        first.pause().stop();
        page3("tea").pause().stop().destroy();
        first.restart().start().resume();
        assertEquals("[Weekend, tea]", texts(cards(first.get(), 1)).toString());
    }
}
