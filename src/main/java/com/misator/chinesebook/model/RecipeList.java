/*
 * Wraps the list of recipe entries from a JSON answer. The list stays empty when the key is
 * absent.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class RecipeList {

    @Expose
    private List<RecipeListItem> list = new ArrayList<>();

    public List<RecipeListItem> getList() {
        return list;
    }

}
