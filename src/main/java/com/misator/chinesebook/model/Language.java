/*
 * One language entry from Gson: a title and its lanid, read-only with no setters.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class Language {

    @Expose
    private String title;
    @Expose
    private String lanid;

    public String getTitle() {
        return title;
    }

    public String getLanid() {
        return lanid;
    }

}
