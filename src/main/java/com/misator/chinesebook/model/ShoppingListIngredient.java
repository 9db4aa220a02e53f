/*
 * Plain holder for one shopping-list entry: a purchased flag and two ingredient strings, with
 * package-private fields. The flag starts false and both strings start null.
 */
package com.misator.chinesebook.model;

public class ShoppingListIngredient {

    boolean isPurchased;
    String ingredientsItem;
    String ingredients;

    public ShoppingListIngredient() {
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(boolean isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getIngredientsItem() {
        return ingredientsItem;
    }

    public void setIngredientsItem(String ingredientsItem) {
        this.ingredientsItem = ingredientsItem;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }
}
