/*
 * Gson model that reads a list of OurAppsItem from the JSON key "list", since the field name is
 * used when there is no @SerializedName; if the key is absent the list stays empty.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class OurApps {

    @Expose
    private List<OurAppsItem> list = new ArrayList<>();

    /**
     * 
     * @return
     *     The list
     */
    public List<OurAppsItem> getList() {
        return list;
    }

    /**
     * 
     * @param list
     *     The list
     */
    public void setList(List<OurAppsItem> list) {
        this.list = list;
    }

}
