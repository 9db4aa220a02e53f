/*
 * Opens the recipe details screen for several recipe urls and checks what it shows. open() builds
 * the activity with name and url extras and waits until the progress bar is gone. shown() reads a
 * view's visibility, and warned() looks for the unreachable-server text. The tests cover the
 * filled layout and the share text, the hiding of rows and cards whose values are empty or
 * zero-like, and the NetConnection.isNetConnected flag. A failed details answer clears that flag
 * and warns, a failed list while the network is down neither warns nor sets it, and the next
 * success sets it again.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;
import com.misator.chinesebook.utility.NetConnection;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecipeDetailsActivityTest extends AppTest {

    private static RecipeDetailsActivity open(String url) throws Exception {
        Intent intent = new Intent().putExtra("item_name", "Dish").putExtra("item_url", url);
        RecipeDetailsActivity details = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        // The progress bar going GONE marks the end of loading, whether the answer succeeded or
        // failed.
        waitFor(() -> shown(details, R.id.pbci_recipedetails_progressbar) == View.GONE);
        return details;
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static boolean warned(Activity activity) {
        return texts(activity.getWindow().getDecorView()).contains("The recipe server could not be reached");
    }

    @Test
    public void detailsShowTimesServingsNutritionIngredientsDirectionsAndShareTheLink() throws Exception {
        RecipeDetailsActivity details = open("recipes/kung-pao-chicken");
        // The 17 texts are the name, then three time pairs and the servings pair, then four
        // nutrition pairs: 1 + 8 + 8 = 17.
        assertEquals("[Dish, Total Time, 25 mins, Prep Time, 10 mins, Cook Time, 15 mins, Servings, 4, Calories, 410 kcal, "
                + "Protein, 34 g, Carbohydrates, 18 g, Sugar, 7 g]", texts(details.findViewById(R.id.ll_recipedetails_content)).subList(0, 17).toString());
        // There is one child per ingredient and per direction, four and three for this recipe.
        assertEquals("4 3", ((LinearLayout) details.findViewById(R.id.ll_recipedetails_ingredients)).getChildCount() + " "
                + ((LinearLayout) details.findViewById(R.id.ll_recipedetails_directions)).getChildCount());

        shadowOf(details).clickMenuItem(R.id.action_share);
        // The share action starts a chooser, so the actual send intent is read from its
        // EXTRA_INTENT.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://recipes.example/Share.html#url=kung-pao-chicken&name=Dish", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyValuesHideTheirRowsAndCards() throws Exception {
        // calories "", protein "0", carbohydrates "-", sugar "0.0": every row and so the card go
        RecipeDetailsActivity rice = open("recipes/egg-fried-rice");
        assertEquals(View.GONE, shown(rice, R.id.cv_sk_selectedItems));
        assertEquals(View.VISIBLE, shown(rice, R.id.timecard));
        // carbohydrates "0" and sugar "" go, the rest stays
        RecipeDetailsActivity soup = open("recipes/wonton-soup");
        // The ids are in the same order as the letters below: calories, protein, carbohydrates,
        // sugar, nutrition card, servings card.
        int[] ids = {R.id.calorieslayout, R.id.protienlayout, R.id.carblayout, R.id.sugarlayout, R.id.cv_sk_selectedItems, R.id.servingscard};
        String visible = "";
        for (int id : ids) {
            visible += shown(soup, id) == View.VISIBLE ? "y" : "n";
        }
        // yynnyy means calories and protein shown, carbohydrates and sugar hidden, the nutrition
        // card kept because some rows remain, and servings shown.
        assertEquals("yynnyy", visible);
        // servings ""
        assertEquals(View.GONE, shown(open("recipes/steamed-fish-with-ginger"), R.id.servingscard));
    }

    @Test
    public void aFailedAnswerWarnsOnceUntilASuccessSetsTheFlagAgain() throws Exception {
        RecipeDetailsActivity missing = open("recipes/no-such-dish");
        assertTrue(warned(missing));
        // After a failed answer the content is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, shown(missing, R.id.ll_recipedetails_content));
        assertFalse(NetConnection.isNetConnected);

        // the network goes down (nothing listens on port 9): a list now fails quietly
        final AsyncHttpClient http = Ion.getDefault(missing).getHttpClient();
        SimpleMiddleware down = new SimpleMiddleware() {
            @Override
            public Cancellable getSocket(GetSocketData data) {
                return http.getServer().connectSocket("127.0.0.1", 9, data.connectCallback);
            }
        };
        http.insertMiddleware(down);
        try {
            RecipeListActivity quiet = RecipeListActivityTest.open("tofu");
            waitFor(() -> shown(quiet, R.id.pbci_recipelist_progressbar) == View.GONE);
            // The flag is already false from the failed details above, and this failure must
            // neither show the warning nor set the flag.
            assertFalse(warned(quiet) || NetConnection.isNetConnected);
        } finally {
            // The middleware is removed in finally so later requests, in this test and in others,
            // reach the server again.
            http.getMiddleware().remove(down);
        }
        // A successful details load must set the flag back to true.
        open("recipes/mapo-tofu");
        assertTrue(NetConnection.isNetConnected);
    }
}
