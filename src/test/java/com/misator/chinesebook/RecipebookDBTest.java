/*
 * Checks the shopping-list store. Items come in two ways: from a recipe ingredient parsed with
 * Gson, and from a user-made list named "Weekend". They come back grouped by dish. Purchase
 * toggles and deletes change only the item or dish they name, even when both dishes hold an item
 * called "salt".
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.misator.chinesebook.database.RecipebookDB;
import com.misator.chinesebook.model.RecipeDetailsIngValue;
import com.misator.chinesebook.model.ShoppingListDish;
import com.misator.chinesebook.model.ShoppingListIngredient;

import org.junit.Test;

public class RecipebookDBTest extends AppTest {

    private static final String TOFU = "recipes/mapo-tofu";

    /** Each dish as "name(type): shown text, ..." with a * on bought items. */
    private static String dishes(RecipebookDB db) {
        StringBuilder b = new StringBuilder();
        for (ShoppingListDish d : db.getAllIncredents()) {
            b.append(d.getDishName()).append("(").append(d.getType()).append("):");
            for (ShoppingListIngredient i : d.getIngredients()) {
                b.append(" ").append(i.getIngredients()).append(i.isPurchased() ? "*" : "");
            }
            b.append("; ");
        }
        return b.toString();
    }

    @Test
    public void purchasesAndDeletesKeepToTheirItemOrDishUnderWhichItemsAreGrouped() {
        RecipebookDB db = RecipeStatic.getDatabase();
        // The first row has nested content, and the expected text shows it listed as its parts,
        // "garlic / ginger", not as its own item name.
        for (String line : new String[] {"{item:'garlic and ginger',data:{content:[{item:'garlic'},{item:'ginger'}]}}", "{item:'salt'}"}) {
            db.insertIncredents(new Gson().fromJson(line, RecipeDetailsIngValue.class), "Mapo Tofu", TOFU, "", 0);
        }
        // "salt" now sits in both dishes, so the toggle below must pick it by dish as well as by
        // name.
        db.insertIncredents("salt", "Weekend", 1);
        db.insertIncredents("tea", "Weekend", 1);
        assertEquals("Weekend(1): salt tea; Mapo Tofu(0): garlic / ginger salt; ", dishes(db));
        // Index 1 is the recipe's group, because the listing above puts the type-1 list "Weekend"
        // first.
        assertEquals(TOFU, db.getAllIncredents().get(1).getDishUrl());

        db.toggleIncridentsPurchase("Weekend", "salt");
        // Marks every tofu item bought; the toggle on the next line then flips salt back, so only
        // garlic / ginger keeps its star.
        db.setIngredientsPurchase(TOFU, true);
        db.toggleIncridentsPurchase(TOFU, "salt");
        assertEquals("Weekend(1): salt* tea; Mapo Tofu(0): garlic / ginger* salt; ", dishes(db));

        // Unbuys every tofu item, which is why the last listing shows no star.
        db.setIngredientsPurchase(TOFU, false);
        // The two-argument delete drops one item of a dish; the one-argument call below drops the
        // whole "Weekend" dish.
        db.deleteIncredents(TOFU, "salt");
        db.deleteIncredents("Weekend");
        assertEquals("Mapo Tofu(0): garlic / ginger; ", dishes(db));
    }
}
