/*
 * Holds the list of ingredient content entries for Gson. The list starts empty, so an absent key
 * leaves no entries.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailsIngData {

    @Expose
    private List<RecipeDetailsIngContent> content = new ArrayList<>();

    public List<RecipeDetailsIngContent> getContent() {
        return content;
    }

}
