/*
 * Collects up to five distinct RecipeShakeData picks by id and joins their ids into one search
 * string. The ids set mirrors Data so membership checks need no list scan, and add, remove and
 * clear update both together. Call setView before any add that can be rejected, because the
 * rejection messages are Snackbars shown on that view.
 */
package com.misator.chinesebook.model;

import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

public class ShakeItems {
    HashSet<String> ids = new HashSet<>();
    ArrayList<RecipeShakeData> Data = new ArrayList<>();
    View view;

    public ShakeItems() {
    }

    public void setView(View view) {
        this.view = view;
    }

    public void clear() {
        ids.clear();
        Data.clear();
    }

    public void add(RecipeShakeData item) {
        if (!ids.contains(item.getId())) {
            // When five items are already held, a sixth distinct id shows the limit message and is
            // not stored.
            if (Data.size() < 5) {
                ids.add(item.getId());
                Data.add(item);
            } else {
                Snackbar.make(view, "Maximum limit reached", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(view, "Already Added", Snackbar.LENGTH_SHORT).show();
        }
    }

    public void remove(int position) {
        if (ids.contains(Data.get(position).getId())) {
            ids.remove(Data.get(position).getId());
            Data.remove(Data.get(position));
        }
    }

    public String get(int position) {
        return Data.get(position).getTitle();
    }

    public int size() {
        return Data.size();
    }

    /**
     * Joins ids in insertion order with "+". For example, ids a, b and c give "a+b+c", and an
     * empty selection gives "".
     */
    public String getShakeSearchString() {
        String shake = "";
        for (RecipeShakeData item : Data) {
            if (shake.equals("")) {
                shake = item.getId();
            } else {
                shake = shake + "+" + item.getId();
            }
        }
        return shake;
    }
}
