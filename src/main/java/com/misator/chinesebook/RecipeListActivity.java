/*
 * Shows one key's recipes in a list that grows a page at a time. onResume starts the first request
 * when the list is empty, and the scroll listener asks for more whenever the last row comes into
 * view. networkCall sends the key, the language and the page after the last one loaded, and
 * consumeApiData appends the answer to Data, which the adapter shows. mIsDownloadInProgress keeps
 * a single request in flight, and isLastPage stops all requests once a page comes back empty or
 * null.
 */
package com.misator.chinesebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.misator.chinesebook.adapter.RecipeListAdapter;
import com.misator.chinesebook.model.RecipeList;
import com.misator.chinesebook.utility.NetConnection;
import com.misator.chinesebook.widget.ProgressBarCircularIndeterminate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recipes for a key (a category id, a tile's url, a search term or the Shake n Make ids
 * joined by "+"), a page at a time: the next page is asked for when the last row shows, until a
 * page comes back empty.
 */
public class RecipeListActivity extends BaseActivity {
    public static String PAGE_NAME = "Recipe List Page";
    public static String TAG = RecipeListActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ProgressBarCircularIndeterminate progressBar;
    private RecipeListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The rows the adapter shows; each page is appended to this list, never put in its place, so
     * it holds every page loaded so far.
     */
    private RecipeList Data = new RecipeList();
    private String key;
    // the last page loaded; pages start at 1
    private int page = 0;
    /**
     * Set while a request is out so that repeated scroll events or a resume don't send the same
     * page twice.
     */
    private boolean mIsDownloadInProgress = false;
    /**
     * Once set, networkCall returns at once for the rest of this screen's life.
     */
    private boolean isLastPage = false;

    /**
     * For a notification: its "param" is the key, its "alert" the title
     */
    public static Intent getIntent(Context mContext, String TYPE, JSONObject mAdditionalData) {
        Intent mIntent = new Intent(mContext, RecipeListActivity.class);
        try {
            mIntent.putExtra(RecipeStatic.HOME_EXTRA_TYPE, TYPE);
            // getString throws when "param" is missing, and the catch then leaves the intent with
            // the type but without a key or a title.
            String key = mAdditionalData.getString("param");
            mIntent.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, key);
            // Without an "alert" the key doubles as the title.
            mIntent.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE, mAdditionalData.optString("alert", key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recipe_list);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.pbci_recipelist_progressbar);

        key = getIntent().getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST);
        if (getIntent().getBooleanExtra(RecipeStatic.RECIPE_LIST_SEARCH_MODE_VOICE, false)) {
            RecipeApplication.getInstance().trackEvent("Action Search", "Voice Search", key);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getIntent().getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE));
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new RecipeListAdapter(this, Data);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a non-empty list asks from here, since the first page is onResume's call;
                // with 20 rows, seeing row 19 triggers the next page, and networkCall's guards
                // drop the repeats.
                if (mAdapter.getItemCount() > 0 && mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    networkCall();
                }
            }
        });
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
    public void onResume() {
        super.onResume();
        RecipeApplication.getInstance().trackScreenView(PAGE_NAME);
        NetConnection.netConnectionCheckAlert(this);
        // Loading only while nothing is shown keeps a return to this screen from reloading, yet
        // retries a first page that failed.
        if (mAdapter.getItemCount() == 0) {
            networkCall();
        }
        RecipeStatic.currentActivityContext = this;
    }

    void networkCall() {
        if (mIsDownloadInProgress || isLastPage) {
            return;
        }
        mIsDownloadInProgress = true;
        if (mAdapter.getItemCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // the loading row shows on the last item while the next page loads
            mAdapter.setLaoding(true);
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
        // The page asked for is one past the last loaded: page starts at 0, so the first request
        // asks for 1, and after two pages it asks for 3. A failed request leaves page as it was,
        // so the next attempt asks for the same page again.
        Ion.with(getApplicationContext())
                .load(getResources().getString(R.string.RecipeListAPI))
                .addQuery("r", getResources().getString(R.string.AppCode))
                .addQuery("ln", RecipeApplication.getLanguageID())
                .addQuery("key", key)
                .addQuery("page", String.valueOf(page + 1))
                .as(new TypeToken<RecipeList>() {
                })
                .setCallback(new FutureCallback<RecipeList>() {
                    @Override
                    public void onCompleted(Exception e, RecipeList result) {
                        // Both loading signs are cleared and the flag dropped before the result is
                        // looked at, so a failure doesn't block later attempts.
                        progressBar.setVisibility(View.GONE);
                        mAdapter.setLaoding(false);
                        mIsDownloadInProgress = false;
                        if (e == null) {
                            NetConnection.isNetConnected = true;
                            consumeApiData(result);
                        } else {
                            mAdapter.notifyDataSetChanged();
                            // The error alert shows only while NetConnection.isNetConnected is
                            // true; any success sets it back to true.
                            if (NetConnection.isNetConnected)
                                NetConnection.netConnectionCheckAlertErorr(activity, mRecyclerView);
                        }
                    }
                });
    }

    private void consumeApiData(RecipeList RecipeListData) {
        // A null or empty page marks the end of the list; the message shows only when not a single
        // recipe was loaded.
        if (RecipeListData == null || RecipeListData.getList().isEmpty()) {
            isLastPage = true;
            if (Data.getList().isEmpty()) {
                Snackbar.make(mRecyclerView, getResources().getString(R.string.recipe_list_empty), Snackbar.LENGTH_LONG).show();
            }
        } else {
            page++;
            Data.getList().addAll(RecipeListData.getList());
        }
        mAdapter.notifyDataSetChanged();
    }
}
