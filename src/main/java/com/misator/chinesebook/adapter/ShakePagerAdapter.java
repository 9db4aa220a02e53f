/*
 * Builds the Shake n Make tabs from RecipeStatic.shake, read live: the tab count and each tab's
 * title come from that list, and each tab's fragment gets only its index.
 */
package com.misator.chinesebook.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.fragment.ShakePagerFragment;

/**
 * A tab per Shake n Make category of RecipeStatic.shake
 */
public class ShakePagerAdapter extends FragmentStatePagerAdapter {
    Context activity;

    public ShakePagerAdapter(FragmentManager manager, Context act) {
        super(manager);
        activity = act;
    }

    @Override
    public int getCount() {
        // While the list is empty there are no tabs; once it fills, the pager needs
        // notifyDataSetChanged to show them.
        return RecipeStatic.shake.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return RecipeStatic.shake.get(position).getCat();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ShakePagerFragment();
        Bundle args = new Bundle();
        // Only the index is passed, under the "position" key.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
