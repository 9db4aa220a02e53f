/*
 * Gson model that maps the JSON key "lan" to a list of Language. @Expose lets the field through
 * when Gson excludes unexposed fields, and if the key is absent the list stays empty.
 */
package com.misator.chinesebook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {

    @SerializedName("lan")
    @Expose
    private List<Language> lan = new ArrayList<>();

    /**
     * @return The lan
     */
    public List<Language> getLan() {
        return lan;
    }

    /**
     * @param lan The lan
     */
    public void setLan(List<Language> lan) {
        this.lan = lan;
    }

}
