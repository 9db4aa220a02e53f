/*
 * Displays recipe categories and home hacks in a single-column list that is refreshed from a web
 * API. onCreateView wires a CategoryListAdapter to CategoryData, and onActivityCreated starts
 * loader 2, whose results are copied into that same object in onLoadFinished. When the list is
 * nearly empty, onResume starts an Ion request. A successful response goes to
 * RecipeStatic.getDatabase() and loader 2 is restarted, so the screen updates through
 * onLoadFinished rather than from the response itself.
 */
package com.misator.chinesebook.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeApplication;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.adapter.CategoryListAdapter;
import com.misator.chinesebook.loaders.CategoryLoader;
import com.misator.chinesebook.model.RecipeCategory;
import com.misator.chinesebook.utility.NetConnection;
import com.misator.chinesebook.widget.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

public class CategoryFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<RecipeCategory> {

    private final String TAG = "CategoryFragment";
    /**
     * Shared with the adapter created in onCreateView; its lists are emptied and refilled in
     * place, never replaced, so the adapter keeps reading current content.
     */
    private RecipeCategory CategoryData = new RecipeCategory();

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

    @Bind(R.id.pbci_home_progressbar)
    ProgressBarCircularIndeterminate loadingProgress;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set when a request starts and cleared both in the failure branch and at the end of
     * consumeApiData, so at most one request runs at a time.
     */
    private boolean mIsDownloadInProgress=false;
    /**
     * Assigned in onActivityCreated before initLoader, because onCreateLoader reads it.
     */
    private Context context;

    InterstitialAd mInterstitialAd;

    public CategoryFragment() {
    }

    @Override
    public Loader<RecipeCategory> onCreateLoader(int id, Bundle args) {
        return new CategoryLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<RecipeCategory> loader, RecipeCategory data) {
        // A null result leaves the list as it is, and each list is replaced only when the result
        // carries it. A result with categories but null home hacks therefore keeps the old home
        // hacks.
        if (data != null) {
            if (data.getRecipecat() != null) {
                CategoryData.getRecipecat().removeAll(CategoryData.getRecipecat());
                CategoryData.getRecipecat().addAll(data.getRecipecat());
            }
            if (data.getHomehacks() != null) {
                CategoryData.getHomehacks().removeAll(CategoryData.getHomehacks());
                CategoryData.getHomehacks().addAll(data.getHomehacks());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<RecipeCategory> loader) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Id 2 must match restartLoader in consumeApiData; initLoader reuses an existing loader
        // with this id and delivers its last result.
        getActivity().getSupportLoaderManager().initLoader(2, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        heading.setText(getString(R.string.nav_item_category));
        heading.setTextColor(getResources().getColor(R.color.firstColor));
        headingImage.setImageResource(R.drawable.head_category);
        mRecyclerView.setHasFixedSize(true);

        //setup list
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CategoryListAdapter(getActivity(), CategoryData);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when the adapter shows zero or one item: an empty screen or a single row
        // triggers a request, while two or more rows do not.
        if (mAdapter.getItemCount() <= 1) {
            networkCall();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    void networkCall() {
        if (!mIsDownloadInProgress) {
            mIsDownloadInProgress = true;
            // The loading panel is shown only when nothing is displayed yet; with existing rows
            // the refresh runs without it.
            if (mAdapter.getItemCount() == 0) {
                errorView.setVisibility(View.VISIBLE);
                errorMessage.setText(getResources().getString(R.string.home_loading));
                loadingProgress.setVisibility(View.VISIBLE);
            }
            // The URL and the r parameter come from string resources and ln from the app's
            // language id; the response is parsed into a RecipeCategory through the type token.
            Ion.with(getActivity().getApplicationContext())
                    .load(getActivity().getResources().getString(R.string.RecipeCategoryAPI))
                    .addQuery("r", getActivity().getResources().getString(R.string.AppCode))
                    .addQuery("ln", RecipeApplication.getLanguageID())
                    .as(new TypeToken<RecipeCategory>() {
                    })
                    .setCallback(new FutureCallback<RecipeCategory>() {
                        @Override
                        public void onCompleted(Exception e, RecipeCategory result) {
                            // Same condition as when the panel was shown, so in both outcomes it
                            // is hidden only if it could have been shown.
                            if (mAdapter.getItemCount() == 0)
                                errorView.setVisibility(View.GONE);
                            if (e == null)
                                consumeApiData(result);
                            else {
                                // consumeApiData is not reached on failure, so the flag is reset
                                // here to allow the next attempt.
                                mIsDownloadInProgress = false;
                                Log.e(TAG, e.toString());
                                if (NetConnection.isNetConnected)
                                    NetConnection.netConnectionCheckAlertErorr(getActivity(), mRecyclerView);
                            }
                        }
                    });
        }
    }

    private void consumeApiData(RecipeCategory categoryData) {
        if (categoryData != null) {
            RecipeStatic.getDatabase().setAllCategoryList(categoryData);
            FragmentActivity act = getActivity();
            // The fragment may be detached when the callback arrives, in which case getActivity
            // returns null and no reload is started.
            if (act != null) {
                LoaderManager lm = act.getSupportLoaderManager();
                if (lm != null) {
                    act.getSupportLoaderManager().restartLoader(2, null, this);
                }
            }

        } else {
            // A request that succeeds with a null body is reported with a short Snackbar instead.
            Snackbar.make(mRecyclerView, getResources().getString(R.string.ErrorLoading), Snackbar.LENGTH_SHORT)
                    .show();
        }
        mIsDownloadInProgress=false;
    }
}
