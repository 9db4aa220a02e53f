package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.misator.chinesebook.fragment.ShoppingListFragment;
import com.misator.chinesebook.model.RecipeDetailsIngValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShoppingListTest extends AppTest {

    private static final String URL = "recipes/kung-pao-chicken";
    private static final Intent PAGE3 = new Intent().putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV").putExtra(RecipeStatic.HOME_EXTRA_PAGE, 3);

    private static RecyclerView cards(HomePageActivity home, final int count) throws Exception {
        final RecyclerView list = fragment(home, ShoppingListFragment.class).getView().findViewById(R.id.rv_home_list);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a button of the dialog shown last. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void seed() {
        String[] lines = {"{item:'2 eggs',data:{content:[{item:'egg'}]}}", "{item:'salt',data:{content:[]}}"};
        for (String line : lines) {
            RecipeStatic.getDatabase().insertIncredents(new Gson().fromJson(line, RecipeDetailsIngValue.class), "Egg Fried Rice", "recipes/egg-fried-rice", "", 0);
        }
    }

    @Test
    public void ingredientTapAddsItToTheShoppingPageWhoseCardOpensTheRecipe() throws Exception {
        final RecipeDetailsActivity d = Robolectric.buildActivity(RecipeDetailsActivity.class, new Intent()
                .putExtra("item_name", "Kung Pao Chicken").putExtra("item_url", URL)).setup().get();
        waitFor(() -> d.findViewById(R.id.ll_recipedetails_content).getVisibility() == View.VISIBLE);
        ViewGroup rows = d.findViewById(R.id.ll_recipedetails_ingredients);
        View chicken = rows.getChildAt(0).findViewById(R.id.rv_ingredientlistitem_container);
        View chillies = rows.getChildAt(1).findViewById(R.id.rv_ingredientlistitem_container);
        chillies.performClick();
        chillies.performClick();
        assertEquals(R.drawable.addto, icon(chillies, R.id.iv_ingredientlistitem_add));
        chicken.performClick();
        assertEquals(R.drawable.added, icon(chicken, R.id.iv_ingredientlistitem_add));
        final View decor = d.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(android.support.design.R.id.snackbar_action) != null);
        assertTrue(texts(decor).contains("chicken breast added to the shopping list"));
        decor.findViewById(android.support.design.R.id.snackbar_action).performClick();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, started(d, HomePageActivity.class)).setup().get();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView list = cards(home, 1);
        assertEquals("[Kung Pao Chicken, chicken breast]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.card_toolbar).performClick();
        assertEquals(URL, started(home, RecipeDetailsActivity.class).getStringExtra("item_url"));
    }

    @Test
    public void itemTapBuysItAndABoughtItemIsUnboughtOrDeleted() throws Exception {
        seed();
        RecyclerView list = cards(Robolectric.buildActivity(HomePageActivity.class, PAGE3).setup().get(), 1);
        ViewGroup items = list.getChildAt(0).findViewById(R.id.ll_shopeitem_subitemlist);
        View egg = items.getChildAt(0);
        TextView text = egg.findViewById(R.id.tv_shopingsublist_items);
        egg.performClick();
        assertTrue((text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(R.drawable.shon, icon(egg, R.id.iv_shopingsublist_image));
        assertTrue(RecipeStatic.getDatabase().getAllIncredents().get(0).getIngredients().get(0).isPurchased());

        egg.performClick();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(false, RecipeStatic.getDatabase().getAllIncredents().get(0).getIngredients().get(0).isPurchased());

        egg.performClick();
        egg.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Egg Fried Rice, salt]", texts(list).toString());
    }

    @Test
    public void cardMenuSharesOrDeletesAndLongPressBuysAllUnbuysAllOrDeletes() throws Exception {
        seed();
        RecipeStatic.getDatabase().insertIncredents("milk", "Weekend", 1);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, PAGE3).setup().get();
        RecyclerView list = cards(home, 2);
        Toolbar dish = list.getChildAt(1).findViewById(R.id.card_toolbar);
        dish.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Egg Fried Rice\n-----"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\negg\nsalt\n"));

        dish.performLongClick();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("[true, true]", bought(1));
        list.getChildAt(1).findViewById(R.id.card_toolbar).performLongClick();
        assertEquals("Un Purchase All", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("[false, false]", bought(1));

        dish = list.getChildAt(1).findViewById(R.id.card_toolbar);
        dish.getMenu().performIdentifierAction(R.id.action_delete, 0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        dish.getMenu().performIdentifierAction(R.id.action_delete, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Weekend, milk]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.card_toolbar).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, RecipeStatic.getDatabase().getAllIncredents().size());
        assertTrue(texts(fragment(home, ShoppingListFragment.class).getView()).contains(home.getString(R.string.shoppingList_error)));
    }

    /** The purchase flags of the stored dish at the index, as the page shows it. */
    private static String bought(int dish) {
        StringBuilder b = new StringBuilder();
        for (com.misator.chinesebook.model.ShoppingListIngredient i : RecipeStatic.getDatabase().getAllIncredents().get(dish).getIngredients()) {
            b.append(b.length() == 0 ? "[" : ", ").append(i.isPurchased());
        }
        return b.append("]").toString();
    }

    @Test
    public void aSecondHomePageDoesNotStopTheFirstOnesListFromRefreshing() throws Exception {
        ActivityController<HomePageActivity> first = Robolectric.buildActivity(HomePageActivity.class, PAGE3).setup();
        cards(first.get(), 0);
        first.pause().stop();
        Robolectric.buildActivity(HomePageActivity.class, PAGE3).setup().pause().stop().destroy();
        seed();
        first.restart().start().resume();
        assertEquals("[Egg Fried Rice, egg, salt]", texts(cards(first.get(), 1)).toString());
    }
}
