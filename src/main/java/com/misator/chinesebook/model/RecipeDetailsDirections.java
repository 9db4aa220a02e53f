/*
 * Holds a name and a list of direction strings for Gson. The list starts empty, so an absent key
 * gives an empty list, not null.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailsDirections {

    @Expose
    private String name;
    @Expose
    private List<String> value = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }

}
