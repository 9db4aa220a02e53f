/*
 * Loads the home page data from the app database off the main thread.
 */
package com.misator.chinesebook.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.Home;

/**
 * HomeLoader : reads the home page's tiles from the database
 */
public class HomeLoader extends AsyncTaskLoader<Home> {

    public HomeLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Starting always forces a new read, since no result is cached here.
        forceLoad();
    }

    @Override
    public Home loadInBackground() {
        return RecipeStatic.getDatabase().getAllHomeData();
    }
}
