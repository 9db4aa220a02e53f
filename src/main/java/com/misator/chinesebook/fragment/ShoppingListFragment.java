/*
 * Shows the saved shopping list as a staggered grid and swaps in an error view when it is empty.
 * Loader 4 (ShoppingListLoader) is started in onActivityCreated and restarted on each resume. Its
 * result replaces the contents of mState.Data, which the ShoppingListAdapter wraps. A data
 * observer on the adapter then shows or hides the error view.
 */
package com.misator.chinesebook.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.adapter.ShoppingListAdapter;
import com.misator.chinesebook.loaders.ShoppingListLoader;
import com.misator.chinesebook.model.ShoppingListDish;

import java.util.ArrayList;

public class ShoppingListFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<ShoppingListDish>> {

    @Bind(R.id.rv_home_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_home_heading)
    TextView heading;
    @Bind(R.id.iv_home_heading)
    ImageView headingImage;
    @Bind(R.id.ll_home_error)
    LinearLayout errorView;
    @Bind(R.id.tv_home_error)
    TextView errorMessage;
    @Bind(R.id.iv_home_error)
    ImageView errorImage;
    public ShoppingListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Owns the one list object that the adapter wraps. Loads change its contents but never swap
     * the object itself.
     */
    private ActivityState mState = new ActivityState();

    @Override
    public Loader<ArrayList<ShoppingListDish>> onCreateLoader(int id,
            Bundle args) {
        return new ShoppingListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<ShoppingListDish>> loader,
            ArrayList<ShoppingListDish> data) {
        // Emptied and refilled in place, because mAdapter was built over this exact list and would
        // not see a new one.
        mState.Data.removeAll(mState.Data);
        mState.Data.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<ShoppingListDish>> loader) {
    }

    public ShoppingListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        heading.setText(getString(R.string.nav_item_shopping_list));
        heading.setTextColor(getResources().getColor(R.color.thirdColor));
        headingImage.setImageResource(R.drawable.head_shopping);

        mRecyclerView.setHasFixedSize(true);

        // Columns in landscape are 3, 3 or 2, and in portrait 2, 2 or 1, for 10-inch tablet,
        // 7-inch tablet and other devices.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(getResources().getBoolean(R.bool.isTablet10)) {
                mLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
            } else if(getResources().getBoolean(R.bool.isTablet7)) {
                mLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
            } else{
                mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            }
        } else {
            if(getResources().getBoolean(R.bool.isTablet10)) {
                mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            } else if(getResources().getBoolean(R.bool.isTablet7)) {
                mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            } else{
                mLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
            }
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built over mState.Data, so it must be created after mState exists and
        // before any load result arrives.
        mAdapter = new ShoppingListAdapter(getActivity(), mState.Data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // getResources needs the fragment to be attached to an activity, so the views are
                // updated only while isAdded is true.
                if (isAdded()) {
                    // With zero dishes, the error view, its image and its message are all set.
                    // Otherwise only the outer error view is hidden.
                    if (mState.Data.size() == 0) {
                        errorView.setVisibility(View.VISIBLE);
                        errorImage.setImageResource(R.drawable.no_shopping_list);
                        errorImage.setVisibility(View.VISIBLE);
                        errorMessage.setText(getResources().getString(R.string.shoppingList_error));
                    } else {
                        errorView.setVisibility(View.GONE);
                    }

                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting instead of reusing the loader reloads the list every time the page comes back
        // to the front.
        getActivity().getSupportLoaderManager().restartLoader(4, null, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers loader 4 on the activity's shared loader manager; the id must differ from
        // ShakeFragment's 5.
        getActivity().getSupportLoaderManager().initLoader(4, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Holds the page's list state; only Data is read or written by the code here.
     */
    public class ActivityState {
        private Boolean status = true;
        public ArrayList<ShoppingListDish> Data = new ArrayList<ShoppingListDish>();
    }
}
