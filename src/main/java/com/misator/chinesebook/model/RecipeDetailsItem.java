/*
 * A plain name and value string pair read by Gson, with getters only.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeDetailsItem {

    @Expose
    private String name;
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
