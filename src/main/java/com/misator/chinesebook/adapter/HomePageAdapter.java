/*
 * Supplies the pages of a ViewPager: the page count comes from the constructor, and each position
 * from 0 to 4 maps to its own fragment type.
 */
package com.misator.chinesebook.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.misator.chinesebook.fragment.CategoryFragment;
import com.misator.chinesebook.fragment.FavouriteFragment;
import com.misator.chinesebook.fragment.HomeFragment;
import com.misator.chinesebook.fragment.ShakeFragment;
import com.misator.chinesebook.fragment.ShoppingListFragment;

public class HomePageAdapter extends FragmentPagerAdapter {
    int ITEMS;
    Context activity;
    public HomePageAdapter(FragmentManager manager, int item,Context act) {
        super(manager);
        ITEMS = item;
        activity = act;
    }

    @Override
    public int getCount() {
        return ITEMS;
    }

    /**
     * FragmentPagerAdapter calls this only when the manager holds no fragment for the position, so
     * each call builds a new instance.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new CategoryFragment();
                break;
            case 1:
                fragment = new HomeFragment();
                break;
            case 2:
                fragment = new FavouriteFragment();
                break;
            case 3:
                fragment = new ShoppingListFragment();
                break;
            case 4:
                fragment = new ShakeFragment();
                break;
            // Any position beyond 4 falls back to HomeFragment: with a count of 6, page 5 shows a
            // second home page.
            default:
                fragment = new HomeFragment();
                break;
        }

        return fragment;
    }

}
