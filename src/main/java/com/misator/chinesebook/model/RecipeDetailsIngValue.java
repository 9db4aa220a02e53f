/*
 * One ingredient group for Gson: an item string plus its nested content data. The data is created
 * up front, so an absent key still gives an empty object.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeDetailsIngValue {

    @Expose
    private String item;
    @Expose
    private RecipeDetailsIngData data = new RecipeDetailsIngData();

    public String getItem() {
        return item;
    }

    public RecipeDetailsIngData getData() {
        return data;
    }

}
