package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeDetails {

    @Expose
    private RecipeDetailsItem title;
    @Expose
    private String image;
    @Expose
    private RecipeDetailsItem recipeyield;
    @Expose
    private RecipeDetailsItem calories;
    @Expose
    private RecipeDetailsItem fatcontent;
    @Expose
    private RecipeDetailsItem saturatedfatcontent;
    @Expose
    private RecipeDetailsItem cholesterol;
    @Expose
    private RecipeDetailsItem sodiumcontent;
    @Expose
    private RecipeDetailsItem carbohydrates;
    @Expose
    private RecipeDetailsItem fibercontent;
    @Expose
    private RecipeDetailsItem sugarcontent;
    @Expose
    private RecipeDetailsItem protein;
    @Expose
    private RecipeDetailsItem servingssize;
    @Expose
    private RecipeDetailsItem total;
    @Expose
    private RecipeDetailsItem preptime;
    @Expose
    private RecipeDetailsItem cooktime;
    @Expose
    private RecipeDetailsIngredients ingredients;
    @Expose
    private RecipeDetailsDirections directions;

    /**
     * @return The title
     */
    public RecipeDetailsItem getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(RecipeDetailsItem title) {
        this.title = title;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The recipeyield
     */
    public RecipeDetailsItem getRecipeyield() {
        return recipeyield;
    }

    /**
     * @param recipeyield The Recipe Yield
     */
    public void setRecipeyield(RecipeDetailsItem recipeyield) {
        this.recipeyield = recipeyield;
    }

    /**
     * @return The calories
     */
    public RecipeDetailsItem getCalories() {
        return calories;
    }

    /**
     * @param calories The calories
     */
    public void setCalories(RecipeDetailsItem calories) {
        this.calories = calories;
    }

    /**
     * @return The fatcontent
     */
    public RecipeDetailsItem getFatcontent() {
        return fatcontent;
    }

    /**
     * @param fatcontent The fatcontent
     */
    public void setFatcontent(RecipeDetailsItem fatcontent) {
        this.fatcontent = fatcontent;
    }

    /**
     * @return The saturatedfatcontent
     */
    public RecipeDetailsItem getSaturatedfatcontent() {
        return saturatedfatcontent;
    }

    /**
     * @param saturatedfatcontent The saturatedfatcontent
     */
    public void setSaturatedfatcontent(RecipeDetailsItem saturatedfatcontent) {
        this.saturatedfatcontent = saturatedfatcontent;
    }

    /**
     * @return The cholesterol
     */
    public RecipeDetailsItem getCholesterol() {
        return cholesterol;
    }

    /**
     * @param cholesterol The cholesterol
     */
    public void setCholesterol(RecipeDetailsItem cholesterol) {
        this.cholesterol = cholesterol;
    }

    /**
     * @return The sodiumcontent
     */
    public RecipeDetailsItem getSodiumcontent() {
        return sodiumcontent;
    }

    /**
     * @param sodiumcontent The sodiumcontent
     */
    public void setSodiumcontent(RecipeDetailsItem sodiumcontent) {
        this.sodiumcontent = sodiumcontent;
    }

    /**
     * @return The carbohydrates
     */
    public RecipeDetailsItem getCarbohydrates() {
        return carbohydrates;
    }

    /**
     * @param carbohydrates The carbohydrates
     */
    public void setCarbohydrates(RecipeDetailsItem carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    /**
     * @return The fibercontent
     */
    public RecipeDetailsItem getFibercontent() {
        return fibercontent;
    }

    /**
     * @param fibercontent The fibercontent
     */
    public void setFibercontent(RecipeDetailsItem fibercontent) {
        this.fibercontent = fibercontent;
    }

    /**
     * @return The sugarcontent
     */
    public RecipeDetailsItem getSugarcontent() {
        return sugarcontent;
    }

    /**
     * @param sugarcontent The sugarcontent
     */
    public void setSugarcontent(RecipeDetailsItem sugarcontent) {
        this.sugarcontent = sugarcontent;
    }

    /**
     * @return The protein
     */
    public RecipeDetailsItem getProtein() {
        return protein;
    }

    /**
     * @param protein The Protein Content value
     */
    public void setProtein(RecipeDetailsItem protein) {
        this.protein = protein;
    }

    /**
     * @return The servingssize
     */
    public RecipeDetailsItem getServingssize() {
        return servingssize;
    }

    /**
     * @param servingssize The servingssize
     */
    public void setServingssize(RecipeDetailsItem servingssize) {
        this.servingssize = servingssize;
    }

    /**
     * @return The total
     */
    public RecipeDetailsItem getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(RecipeDetailsItem total) {
        this.total = total;
    }

    /**
     * @return The prep time
     */
    public RecipeDetailsItem getPreptime() {
        return preptime;
    }

    /**
     * @param preptime The Preparation time
     */
    public void setPreptime(RecipeDetailsItem preptime) {
        this.preptime = preptime;
    }

    /**
     * @return The cook time
     */
    public RecipeDetailsItem getCooktime() {
        return cooktime;
    }

    /**
     * @param cooktime The cook time
     */
    public void setCooktime(RecipeDetailsItem cooktime) {
        this.cooktime = cooktime;
    }

    /**
     * @return The ingredients
     */
    public RecipeDetailsIngredients getIngredients() {
        return ingredients;
    }

    /**
     * @param ingredients The ingredients
     */
    public void setIngredients(RecipeDetailsIngredients ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * @return The directions
     */
    public RecipeDetailsDirections getDirections() {
        return directions;
    }

    /**
     * @param directions The directions
     */
    public void setDirections(RecipeDetailsDirections directions) {
        this.directions = directions;
    }

}
