/*
 * Shows the home screen tiles in a grid and keeps them filled from two sources: a local loader and
 * a remote API. onActivityCreated starts loader 1 (a HomeLoader) on the activity's loader manager,
 * and onLoadFinished copies its tiles into Data, the list that HomeAdapter draws. onResume calls
 * networkCall when the adapter is empty. networkCall fetches Home with Ion, sending language and
 * location, and consumeApiData writes a non-empty result to the database and restarts loader 1, so
 * fresh data reaches the screen through onLoadFinished. onResume also replaces the shared
 * interstitial ad on RecipeStatic and starts loading it when RecipeStatic allows.
 */
package com.misator.chinesebook.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeApplication;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.adapter.HomeAdapter;
import com.misator.chinesebook.loaders.HomeLoader;
import com.misator.chinesebook.model.Home;
import com.misator.chinesebook.utility.GPSTracker;
import com.misator.chinesebook.utility.NetConnection;
import com.misator.chinesebook.widget.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class HomeFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Home> {

    private final String TAG = "HomeFragment";
    @Bind(R.id.rv_home_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_home_error)
    TextView errorMessage;
    @Bind(R.id.ll_home_error)
    LinearLayout errorView;
    @Bind(R.id.pbci_home_progressbar)
    ProgressBarCircularIndeterminate loadingProgress;
    private RecyclerView.Adapter mAdapter;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    /**
     * HomeAdapter receives this same object in onCreateView, so its tiles list is changed in place
     * rather than replaced.
     */
    private Home Data = new Home();
    private LinearLayoutManager mLayoutManager;
    /**
     * Set to true when networkCall starts a request and back to false in the error branch of its
     * callback or at the end of consumeApiData, so at most one request runs at a time.
     */
    private boolean mIsDownloadInProgress = false;

    /**
     * A two-step flag shared by onLoadFinished and networkCall: whichever of them first finds the
     * adapter empty only sets it, and the next one to find it empty shows the loading panel. The
     * network callback hides the panel and clears it.
     */
    private boolean isLoading = false;


    public HomeFragment() {

    }

    @Override
    public Loader<Home> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every call builds a fresh HomeLoader.
        return new HomeLoader(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the loader registered under id 1 in onActivityCreated; the fragment does not use
        // its own loader manager.
        getActivity().getSupportLoaderManager().getLoader(1).stopLoading();
    }

    @Override
    public void onLoadFinished(Loader<Home> loader, Home data) {
        // A null result leaves the tiles shown so far untouched.
        if (data != null) {
            if (data.getTiles() != null) {
                // removeAll with the list itself empties it, and addAll refills the same instance
                // the adapter holds.
                Data.getTiles().removeAll(Data.getTiles());
                Data.getTiles().addAll(data.getTiles());
            }
            mAdapter.notifyDataSetChanged();
            Log.d("LOADCHECK", "onLoadFinished");
        }
        // Same empty-adapter check as in networkCall; see isLoading for how the two calls take
        // turns showing the loading panel.
        if (mAdapter.getItemCount() == 0) {
            if (isLoading) {
                errorView.setVisibility(View.VISIBLE);
                errorMessage.setText(getResources().getString(R.string.home_loading));
                loadingProgress.setVisibility(View.VISIBLE);
            } else
                isLoading = true;
        }
    }

    @Override
    public void onLoaderReset(Loader<Home> loader) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 1 must match the ids used in onStop and in consumeApiData's restartLoader.
        getActivity().getSupportLoaderManager().initLoader(1, null, this);
        Log.d("LOADCHECK", "onActivityCreated");
    }


    /**
     * Loads a new ad into RecipeStatic.mInterstitialAd, so it must run after onResume has assigned
     * that field.
     */
    private void requestNewInterstitial() {

        Log.d("LOADCHECK", "requestNewInterstitial");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("RecipeBook")
                .build();
        RecipeStatic.mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("LOADCHECK", "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this, rootView);

        mRecyclerView.setHasFixedSize(true);

        // grid column count depends on orientation and screen size
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //landscape mode, tablet 10
            if (getResources().getBoolean(R.bool.isTablet10))

                mLayoutManager = new GridLayoutManager(getActivity(), 3);

                //landscape mode, tablet 7
            else if (getResources().getBoolean(R.bool.isTablet7))
                mLayoutManager = new GridLayoutManager(getActivity(), 3);

            else
                //landscape mode, phone
                mLayoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            //portrait mode, tablet 10
            if (getResources().getBoolean(R.bool.isTablet10))
                mLayoutManager = new GridLayoutManager(getActivity(), 2);

                //portrait mode, tablet 7
            else if (getResources().getBoolean(R.bool.isTablet7))
                mLayoutManager = new GridLayoutManager(getActivity(), 2);

            else
                //portrait mode, phone
                mLayoutManager = new GridLayoutManager(getActivity(), 1);

        }
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter wraps Data itself, so onLoadFinished can refresh it with
        // notifyDataSetChanged alone.
        mAdapter = new HomeAdapter(getActivity(), Data);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when nothing is shown, so resuming with tiles already on screen makes no
        // new request.
        if (mAdapter.getItemCount() == 0) {
            networkCall();
        }
        Log.d("LOADCHECK", "FragonResume");
        // Each resume builds a new interstitial and replaces the one stored on RecipeStatic.
        RecipeStatic.mInterstitialAd = new InterstitialAd(getActivity());
        RecipeStatic.mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        if (RecipeStatic.ifInterstitialAdShow)
            requestNewInterstitial();

        // Marks the ad as ready for other code through RecipeStatic.IfInterstitialAdLoaded, but
        // only while ifInterstitialAdShow is true.
        RecipeStatic.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (RecipeStatic.ifInterstitialAdShow)
                    RecipeStatic.IfInterstitialAdLoaded = true;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    void networkCall() {

        // A second call while a request is still running does nothing.
        if (mIsDownloadInProgress)
            return;
        else {
            Log.d("LOADCHECK", "networkCall");
            mIsDownloadInProgress = true;
            if (mAdapter.getItemCount() == 0) {
                if (isLoading) {
                    errorView.setVisibility(View.VISIBLE);
                    errorMessage.setText(getResources().getString(R.string.home_loading));
                    loadingProgress.setVisibility(View.VISIBLE);
                } else
                    isLoading = true;
            }

            // Empty strings are sent as lat and log when no location is available.
            String latitude = "", longitude = "";
            // The location is cached on RecipeApplication, so GPSTracker is consulted only until
            // one reading succeeds.
            if (RecipeApplication.location == null) {
                Log.d("LOADCHECK", "get Location");

                GPSTracker gps = new GPSTracker(getActivity());
                // check if GPS enabled
                if (gps.canGetLocation()) {
                    RecipeApplication.location = gps.getLocation();

                    if (RecipeApplication.location != null) {
                        Log.d(TAG, "latitude : " + RecipeApplication.location.getLatitude() + "longitude : " + RecipeApplication.location.getLongitude());
                        latitude = "" + RecipeApplication.location.getLatitude();
                        longitude = "" + RecipeApplication.location.getLongitude();
                    }

                }
                // The tracker is stopped after the single reading, whether or not it produced a
                // location.
                gps.stopUsingGPS();
            } else {
                latitude = "" + RecipeApplication.location.getLatitude();
                longitude = "" + RecipeApplication.location.getLongitude();
            }
            Log.d("LOADCHECK", "homeAPIhit");
            // The query sends the app code, language id and coordinates, and Gson parses the reply
            // into a Home using the TypeToken.
            Ion.with(getActivity().getApplicationContext())
                    .load(getActivity().getResources().getString(R.string.HomePageAPI))
                    .addQuery("r", getActivity().getResources().getString(R.string.AppCode))
                    .addQuery("ln", RecipeApplication.getLanguageID())
                    .addQuery("lat", latitude)
                    .addQuery("log", longitude)
                    .as(new TypeToken<Home>() {
                    })
                    .setCallback(new FutureCallback<Home>() {
                        @Override
                        public void onCompleted(Exception e, Home result) {
                            // Runs on both success and failure, so the loading panel shown by
                            // networkCall or onLoadFinished always goes away once the request
                            // ends.
                            if (isLoading) {
                                errorView.setVisibility(View.GONE);
                                isLoading = false;
                            }
                            if (e == null) {
                                consumeApiData(result);
                            } else {
                                // Clearing the flag here lets a later onResume retry, because
                                // consumeApiData is skipped on error.
                                mIsDownloadInProgress = false;
                                Log.e(TAG, e.toString());
                                // The alert appears only when NetConnection reports the device as
                                // connected.
                                if (NetConnection.isNetConnected)
                                    NetConnection.netConnectionCheckAlertErorr(getActivity(), mRecyclerView);
                            }

                        }
                    });
            Log.d("LOADCHECK", "homeAPIhit22222");
        }

    }

    /**
     * Saves a non-empty result to the database and restarts loader 1, which reloads from the
     * database and refreshes the list through onLoadFinished. A null result or empty tiles only
     * shows a snackbar.
     */
    private void consumeApiData(Home HomeData) {

        if (HomeData != null) {
            Log.d("LOADCHECK", "consumeApiData");
            if (HomeData.getTiles() != null && HomeData.getTiles().size() > 0) {
                RecipeStatic.getDatabase().setAllHomeData(HomeData);

                FragmentActivity act = getActivity();
                // The activity is null if the fragment was detached before the request finished,
                // and then the reload is skipped.
                if (act != null) {
                    LoaderManager lm = act.getSupportLoaderManager();
                    if (lm != null) {
                        act.getSupportLoaderManager().restartLoader(1, null, this);

                    }
                }
            } else
                Snackbar.make(mRecyclerView, "Unable to Load the data. Try Reloading...", Snackbar.LENGTH_SHORT).show();
        } else
            Snackbar.make(mRecyclerView, "Unable to Load the data. Try Reloading...", Snackbar.LENGTH_SHORT).show();
        // Always reached, so every completed request frees networkCall for the next one.
        mIsDownloadInProgress = false;
    }

}
