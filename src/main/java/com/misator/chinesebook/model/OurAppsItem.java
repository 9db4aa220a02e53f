/*
 * One app entry from Gson: its name, an image address and the package name that the store link is
 * built from.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

public class OurAppsItem {

    @Expose
    private String name;
    @Expose
    private String image;
    @Expose
    private String packagename;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPackagename() {
        return packagename;
    }

}
