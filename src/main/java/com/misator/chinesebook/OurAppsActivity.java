/*
 * Shows a list fetched from a remote URL in a one-column grid. onCreate binds the views and
 * attaches an OurAppsAdapter over a shared OurApps object. onResume checks connectivity and, while
 * the list is still empty, calls networkCall. networkCall fetches the list with Ion from the
 * RecipeOurAppsAPI string and hands the result to consumeApiData. consumeApiData appends into the
 * same object the adapter reads, then notifies the adapter.
 */
package com.misator.chinesebook;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.adapter.OurAppsAdapter;
import com.misator.chinesebook.model.OurApps;
import com.misator.chinesebook.utility.NetConnection;
import com.misator.chinesebook.widget.ProgressBarCircularIndeterminate;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class OurAppsActivity extends BaseActivity {
    public static String PAGE_NAME = "Other Apps Page";
    public static String TAG = OurAppsActivity.class.getSimpleName();

    @Bind(R.id.rv_recipe_list) RecyclerView mRecyclerView;
    @Bind(R.id.pbci_recipelist_progressbar) ProgressBarCircularIndeterminate progressBar;
    @Bind(R.id.toolbar) Toolbar toolbar;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private OurApps Data;

    /**
     * True while a request is running. It keeps repeated resumes from starting overlapping
     * requests.
     */
    private boolean mIsDownloadInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The adapter keeps this same object, so items added to its list later appear after
        // notifyDataSetChanged.
        Data = new OurApps();

        //initialize the actionbar to show sidemenu
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Our Apps");
            ab.setDisplayHomeAsUpEnabled(true);
        }

        navigationView.getMenu().findItem(R.id.nav_ourapps).setChecked(true);


        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new OurAppsAdapter(this, Data);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_our_apps;
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchViewMenuItem = menu.findItem(R.id.action_search);
        // Hides the search action on this screen; the menu must define action_search or this call
        // fails.
        searchViewMenuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecipeApplication.getInstance().trackScreenView(PAGE_NAME);

        NetConnection.netConnectionCheckAlert(this);
        // An empty adapter means nothing has loaded yet, so each resume retries until items
        // arrive.
        if (mAdapter.getItemCount() == 0) {
            networkCall();
        }

        RecipeStatic.currentActivityContext =this;

    }

    void networkCall() {
        // The flag is cleared either in the error branch below or at the end of consumeApiData, so
        // only one request runs at a time.
        if (!mIsDownloadInProgress) {
            progressBar.setVisibility(View.VISIBLE);
            mIsDownloadInProgress = true;
            Ion.with(getApplicationContext())
                    .load(getResources().getString(R.string.RecipeOurAppsAPI))
                    .as(new TypeToken<OurApps>() {
                    })
                    .setCallback(new FutureCallback<OurApps>() {
                        @Override
                        public void onCompleted(Exception e, OurApps result) {
                            // On success the flag is left for consumeApiData to clear. On error it
                            // is cleared here and the network error alert is shown against the
                            // list.
                            if (e == null) {
                                NetConnection.isNetConnected = true;
                                progressBar.setVisibility(View.GONE);
                                consumeApiData(result);
                            } else {
                                mIsDownloadInProgress = false;
                                progressBar.setVisibility(View.GONE);
                                NetConnection.netConnectionCheckAlertErorr(activity, mRecyclerView);
                            }
                        }
                    });
        }
    }

    /**
     * A null result or an empty list shows ErrorLoading and leaves the adapter empty, so the next
     * onResume fetches again.
     */
    private void consumeApiData(OurApps OurAppsData) {
        if (OurAppsData != null) {
            if (OurAppsData.getList() != null && OurAppsData.getList().size() != 0) {
                Data.getList().addAll(OurAppsData.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                Snackbar.make(mRecyclerView, getResources().getString(R.string.ErrorLoading), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(mRecyclerView, getResources().getString(R.string.ErrorLoading), Snackbar.LENGTH_SHORT).show();
        }
        mIsDownloadInProgress = false;
    }

}
