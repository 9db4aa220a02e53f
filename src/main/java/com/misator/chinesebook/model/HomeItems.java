/*
 * Holds one home page tile as read by Gson: a name, a thumbnail address and a url, with getters
 * and setters.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class HomeItems {

    @Expose
    private String name;
    @Expose
    private String thumb;
    @Expose
    private String url;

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

}
