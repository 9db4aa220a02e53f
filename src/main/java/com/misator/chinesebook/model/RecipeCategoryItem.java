/*
 * Holds one recipe category read by Gson from three @Expose string fields: categoryid, category
 * and image, each with a getter and setter. RecipeCategorySliderItem extends it and adds no
 * fields.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeCategoryItem {

    @Expose
    private String categoryid;
    @Expose
    private String category;
    @Expose
    private String image;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
