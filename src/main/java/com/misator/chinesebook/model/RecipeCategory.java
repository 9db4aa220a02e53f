/*
 * Gson model for one JSON object that carries three arrays: "recipecat", "homehacks" and
 * "shakenmake". @SerializedName maps each of them to its own typed list. Gson runs the field
 * initializers through the explicit no-argument constructor, so a key missing from the JSON leaves
 * an empty list, not null.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecipeCategory {

    @SerializedName("recipecat")
    @Expose
    private List<RecipeCategoryItem> recipecat = new ArrayList<>();

    @SerializedName("homehacks")
    @Expose
    private List<RecipeCategorySliderItem> homehacks = new ArrayList<>();

    /**
     * Each RecipeShake entry groups a list of shake data under one category string.
     */
    @SerializedName("shakenmake")
    @Expose
    private List<RecipeShake> shakenmake = new ArrayList<>();

    /**
     * Gson calls this constructor when it builds the object; removing it along with the field
     * initializers would leave missing arrays null.
     */
    public RecipeCategory() {

    }

    /**
     * @return The recipecat
     */
    public List<RecipeCategoryItem> getRecipecat() {
        return recipecat;
    }

    /**
     * @param recipecat The recipecat
     */
    public void setRecipecat(List<RecipeCategoryItem> recipecat) {
        this.recipecat = recipecat;
    }

    /**
     * @return The homehacks
     */
    public List<RecipeCategorySliderItem> getHomehacks() {
        return homehacks;
    }

    /**
     * @param homehacks The homehacks
     */
    public void setHomehacks(List<RecipeCategorySliderItem> homehacks) {
        this.homehacks = homehacks;
    }

    /**
     * @return The shakenmake
     */
    public List<RecipeShake> getShakenmake() {
        return shakenmake;
    }

    /**
     * @param shakenmake The shakenmake
     */
    public void setShakenmake(List<RecipeShake> shakenmake) {
        this.shakenmake = shakenmake;
    }


}
