package com.misator.chinesebook.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeShake;

import java.util.ArrayList;

/**
 * ShakeLoader : reads the Shake n Make items from the database, "All" first, then one group per category
 */
public class ShakeLoader extends AsyncTaskLoader<ArrayList<RecipeShake>> {

    public ShakeLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<RecipeShake> loadInBackground() {
        return RecipeStatic.getDatabase().getShakeList();
    }
}
