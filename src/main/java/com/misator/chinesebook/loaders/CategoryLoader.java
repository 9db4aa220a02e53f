/*
 * Loads the category data from the app database off the main thread, returning what
 * getCategoryList builds.
 */
package com.misator.chinesebook.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeCategory;

/**
 * CategoryLoader : reads the categories and the slider items from the database
 */
public class CategoryLoader extends AsyncTaskLoader<RecipeCategory> {

    public CategoryLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // forceLoad runs on every start and no result is kept, so each start reads the database
        // again.
        forceLoad();
    }

    @Override
    public RecipeCategory loadInBackground() {
        return RecipeStatic.getDatabase().getCategoryList();
    }
}
