/*
 * Shows the user's favourite recipes in a grid, with an empty-state message. onCreateView picks a
 * column count, wires a FavouriteListAdapter to Data and registers an observer that toggles the
 * empty-state panel. onActivityCreated starts loader 3, and each result is copied into Data in
 * onLoadFinished, whose notifyDataSetChanged call fires that observer. While the list is empty,
 * onResume restarts the loader, so the load is repeated whenever the screen returns with nothing
 * to show.
 */
package com.misator.chinesebook.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.adapter.FavouriteListAdapter;
import com.misator.chinesebook.loaders.FavouriteLoader;
import com.misator.chinesebook.model.RecipeList;

public class FavouriteFragment extends Fragment implements LoaderManager.LoaderCallbacks<RecipeList> {

    @Bind(R.id.rv_home_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_home_heading)
    TextView heading;

    @Bind(R.id.iv_home_heading)
    ImageView headingImage;

    @Bind(R.id.tv_home_error)
    TextView errorMessage;

    @Bind(R.id.ll_home_error)
    LinearLayout errorView;

    @Bind(R.id.iv_home_error)
    ImageView errorImage;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Shared with the adapter; onLoadFinished refills its list in place, so the adapter never
     * needs a new object.
     */
    private RecipeList Data = new RecipeList();

    public FavouriteFragment() {
    }

    @Override
    public Loader<RecipeList> onCreateLoader(int id, Bundle args) {
        return new FavouriteLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<RecipeList> loader, RecipeList data) {
        // Removing the list from itself empties it before the new items are added.
        Data.getList().removeAll(Data.getList());
        Data.getList().addAll(data.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<RecipeList> loader) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 3 differs from the id 2 that CategoryFragment also registers with its activity's
        // loader manager.
        getActivity().getSupportLoaderManager().initLoader(3, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter.getItemCount() == 0)
            getActivity().getSupportLoaderManager().restartLoader(3, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        ButterKnife.bind(this, rootView);
        heading.setText(getString(R.string.nav_item_favourite));
        heading.setTextColor(getResources().getColor(R.color.secondColor));
        headingImage.setImageResource(R.drawable.head_favourite);

        //setup list
        mRecyclerView.setHasFixedSize(true);

        // Landscape uses 4 columns on either tablet size and 3 otherwise, while portrait uses 3 on
        // tablets and 2 otherwise, so a phone turned sideways goes from 2 to 3 columns.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getResources().getBoolean(R.bool.isTablet10)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 4);
            } else if (getResources().getBoolean(R.bool.isTablet7)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 4);
            } else {
                mLayoutManager = new GridLayoutManager(getActivity(), 3);
            }
        } else {
            if (getResources().getBoolean(R.bool.isTablet10)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else if (getResources().getBoolean(R.bool.isTablet7)) {
                mLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else {
                mLayoutManager = new GridLayoutManager(getActivity(), 2);
            }
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FavouriteListAdapter(getActivity(), Data);
        mRecyclerView.setAdapter(mAdapter);
        // Only onChanged is overridden, so the panel updates on notifyDataSetChanged, as called in
        // onLoadFinished, but not on item-range notifications.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // An empty list shows the favourites message and its image in the error panel;
                // otherwise both are hidden.
                if (Data.getList().size() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                    errorMessage.setText(getResources().getString(R.string.favourite_error));
                    errorImage.setImageResource(R.drawable.no_fav_bg_icon);
                    errorImage.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                    errorImage.setVisibility(View.GONE);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }
}
