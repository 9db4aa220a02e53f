/*
 * Gson model that pairs a category string ("cat") with an ArrayList of RecipeShakeData ("data").
 * Gson uses the no-argument constructor, so the empty-list default stays when "data" is absent.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecipeShake {
    @Expose
    @SerializedName("cat")
    private String cat;
    @Expose
    @SerializedName("data")
    private ArrayList<RecipeShakeData> data = new ArrayList<>();

    public RecipeShake() {
    }

    /**
     * @return The cat
     */
    public String getCat() {
        return cat;
    }

    /**
     * @param cat The cat
     */
    public void setCat(String cat) {
        this.cat = cat;
    }

    /**
     * @return The data
     */
    public ArrayList<RecipeShakeData> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(ArrayList<RecipeShakeData> data) {
        this.data = data;
    }
}
