/*
 * Loads the shopping list from the app database off the main thread, as the list of
 * ShoppingListDish entries that getAllIncredents returns.
 */
package com.misator.chinesebook.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.ShoppingListDish;

import java.util.ArrayList;

/**
 * ShoppingListLoader : reads the shopping list from the database, each dish with its items
 */
public class ShoppingListLoader extends AsyncTaskLoader<ArrayList<ShoppingListDish>> {

    public ShoppingListLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Each start reloads, so items saved in the meantime show up when the loader starts again.
        forceLoad();
    }

    @Override
    public ArrayList<ShoppingListDish> loadInBackground() {
        return RecipeStatic.getDatabase().getAllIncredents();
    }
}
