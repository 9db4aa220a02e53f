/*
 * Loads the favourite recipes from the app database off the main thread as a single RecipeList.
 */
package com.misator.chinesebook.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeList;

/**
 * FavouriteLoader : reads the favourite recipes from the database
 */
public class FavouriteLoader extends AsyncTaskLoader<RecipeList> {

    public FavouriteLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh read; no earlier result is delivered in its place.
        forceLoad();
    }

    @Override
    public RecipeList loadInBackground() {
        return RecipeStatic.getDatabase().getAllFavourates();
    }
}
