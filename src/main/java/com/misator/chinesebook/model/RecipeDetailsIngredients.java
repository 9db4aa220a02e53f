/*
 * Top of the ingredient tree for Gson: a name and a list of RecipeDetailsIngValue groups, each
 * holding a RecipeDetailsIngData of content items. The list starts empty.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailsIngredients {

    @Expose
    private String name;
    @Expose
    private List<RecipeDetailsIngValue> value = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<RecipeDetailsIngValue> getValue() {
        return value;
    }

}
