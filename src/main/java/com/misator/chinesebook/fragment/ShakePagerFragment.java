/*
 * Shows one tab of the shake pager as a grid of the items in one RecipeShake category. The
 * "position" argument picks the entry of the shared RecipeStatic.shake list, whose data a
 * ShakeAdapter displays. The column count depends on orientation and the tablet-size resource
 * flags. The lifecycle overrides only log the page position.
 */
package com.misator.chinesebook.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.adapter.ShakeAdapter;

public class ShakePagerFragment extends Fragment {
    @Bind(R.id.rv_shake_pager_list)
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Index into RecipeStatic.shake, read from the "position" argument. The creator must supply
     * arguments; if the key is missing, getInt returns 0.
     */
    int position;

    public ShakePagerFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("activity_traker", "onResume - shake_pager_fragment:"+position);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.w("activity_traker", "onStart - shake_pager_fragment:"+position);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w("activity_traker", "onStop - shake_pager_fragment:"+position);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("activity_traker", "onPause - shake_pager_fragment:"+position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_shake_pager_item, container, false);
        ButterKnife.bind(this, rootView);
        position = getArguments().getInt("position");

        mRecyclerView.setHasFixedSize(true);
        
        // Columns in landscape are 11, 8 or 6, and in portrait 7, 6 or 4, for 10-inch tablet,
        // 7-inch tablet and other devices. isTablet10 is checked first, so a 7-inch tablet in
        // portrait gets 6 columns only when isTablet10 is false.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(getResources().getBoolean(R.bool.isTablet10)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 11);
            } else if(getResources().getBoolean(R.bool.isTablet7)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 8);
            } else{
                mLayoutManager = new GridLayoutManager(getActivity(), 6);
            }
        } else {
            if(getResources().getBoolean(R.bool.isTablet10)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 7);
            } else if(getResources().getBoolean(R.bool.isTablet7)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 6);
            } else{
                mLayoutManager = new GridLayoutManager(getActivity(), 4);
            }
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        // a page restored with its fragment manager comes before ShakeLoader has filled the list
        if (position < RecipeStatic.shake.size()) {
            // The adapter shows the item list of the chosen category straight from the shared list
            // entry.
            mAdapter = new ShakeAdapter(getActivity(), RecipeStatic.shake.get(position).getData());
            mRecyclerView.setAdapter(mAdapter);
        }

        return rootView;
    }

}
