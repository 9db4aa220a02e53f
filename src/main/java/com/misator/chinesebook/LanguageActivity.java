/*
 * Shows the language screen. It sets up the toolbar with an up arrow and places a LanguageFragment
 * in the frg_language_main container. Each time the screen resumes, it reports a screen view and
 * records itself as the current context. Before any view work, it copies the current language id
 * into RecipeStatic.LanguageTemp.
 */
package com.misator.chinesebook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.fragment.LanguageFragment;

public class LanguageActivity extends BaseActivity {
    public static String PAGE_NAME = "Language Page";
    @Bind(R.id.toolbar) Toolbar toolbar;

    public static String TAG =  "LanguageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TAG is static, so this assignment affects every instance; getActivityName returns it.
        TAG = getClass().getSimpleName();
        RecipeStatic.LanguageTemp = RecipeApplication.getLanguageID();
        // Must run before the toolbar is used on the lines below.
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Language");
            ab.setDisplayHomeAsUpEnabled(true);
        }

        Fragment newFragment = LanguageFragment.newInstance(2,R.color.white);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frg_language_main, newFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RecipeApplication.getInstance().trackScreenView(PAGE_NAME);
        RecipeStatic.currentActivityContext =this;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }


}
