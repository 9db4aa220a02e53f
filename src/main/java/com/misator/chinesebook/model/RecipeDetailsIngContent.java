/*
 * Wraps one ingredient text, read by Gson from the item key.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeDetailsIngContent {

    @Expose
    private String item;

    public String getItem() {
        return item;
    }

}
