/*
 * One entry of the shake data, read by Gson from four @Expose strings: id, title, image and cat.
 * Each has a getter and a setter, so entries can also be built or changed in code.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class RecipeShakeData {

    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String image;
    @Expose
    private String cat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

}
