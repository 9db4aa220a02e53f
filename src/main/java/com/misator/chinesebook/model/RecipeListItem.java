/*
 * One recipe entry in a list answer, read by Gson: name, thumbnail, url, total time, category,
 * categoryList and allIngredients, all kept as strings. The first four have setters, so code can
 * also build an entry by hand. The last three have no setters, so outside this class only
 * deserialization fills them.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeListItem {

    @Expose
    private String name;
    @Expose
    private String thumb;
    @Expose
    private String url;
    @Expose
    private String totaltime;
    @Expose
    private String category;
    @Expose
    private String categoryList;
    @Expose
    private String allIngredients;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryList() {
        return categoryList;
    }

    public String getAllIngredients() {
        return allIngredients;
    }

}
