/*
 * One dish on the shopping list: its name, url, image, a type flag and its ingredient list. The
 * fields are package-private, so classes in the model package can set them directly as well as
 * through the setters.
 */
package com.misator.chinesebook.model;

import java.util.ArrayList;

public class ShoppingListDish {

    String dishName;
    String dishUrl;
    String dishImage;
    // 0: the ingredients of a recipe, 1: a list the user wrote
    int type;
    /**
     * Starts empty. setIngredients replaces it by reference, so the list the caller passes becomes
     * the dish's own list, and later changes to it show here.
     */
    ArrayList<ShoppingListIngredient> ingredients = new ArrayList<>();

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishUrl() {
        return dishUrl;
    }

    public void setDishUrl(String dishUrl) {
        this.dishUrl = dishUrl;
    }

    public String getDishImage() {
        return dishImage;
    }

    public void setDishImage(String dishImage) {
        this.dishImage = dishImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ShoppingListIngredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(ArrayList<ShoppingListIngredient> ingredients) {
        this.ingredients = ingredients;
    }
}
