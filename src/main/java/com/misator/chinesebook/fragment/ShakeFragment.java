/*
 * Runs a shake-to-search page where the user collects items in a horizontal list and then shakes
 * the device to open a recipe list matched to them. Items are added through showDialog into the
 * shared RecipeStatic.ShakeInputData, which is shown through the shared RecipeStatic.mAdapterMain.
 * A Seismic ShakeDetector calls hearShake, which sends the search string to RecipeListActivity and
 * clears the picks. Loader 5 (ShakeLoader) fills the shared RecipeStatic.shake list, and each
 * refresh rebuilds the ShakePagerAdapter tabs from it. Because the shared adapter and view can be
 * taken by other pages, onCreateView and onResume point them back at this fragment.
 */
package com.misator.chinesebook.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeApplication;
import com.misator.chinesebook.RecipeListActivity;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.adapter.ShakeInputAdapter;
import com.misator.chinesebook.adapter.ShakePagerAdapter;
import com.misator.chinesebook.loaders.ShakeLoader;
import com.misator.chinesebook.model.RecipeShake;
import com.misator.chinesebook.model.RecipeShakeData;
import com.misator.chinesebook.utility.RecipeAlerts;
import com.squareup.seismic.ShakeDetector;

import java.util.ArrayList;

public class ShakeFragment extends Fragment implements ShakeDetector.Listener, LoaderManager.LoaderCallbacks<ArrayList<RecipeShake>> {

    @Bind(R.id.rv_shake_listmain)
    RecyclerView mRecyclerViewMain;
    @Bind(R.id.vp_shake_pager)
    ViewPager mViewPager;
    FloatingActionButton fab;
    @Bind(R.id.pts_shake_pager_title)
    PagerSlidingTabStrip tabsStrip;
    @Bind(R.id.tv_home_heading)
    TextView heading;
    @Bind(R.id.iv_home_heading)
    ImageView headingImage;
    @Bind(R.id.ll_home_error)
    LinearLayout errorView;
    @Bind(R.id.tv_home_error)
    TextView errorMessage;
    ShakePagerAdapter shakePagerAdapter;
    @Bind(R.id.tv_shake_listmain_message)
    TextView listMainMessage;

    /**
     * Starts listening in onCreate, is stopped and started again in onResume, and is stopped in
     * onPause.
     */
    ShakeDetector sd;
    /**
     * Replaced on every showDialog call; the button handler dismisses whichever dialog was created
     * last.
     */
    public AlertDialog shakeDialog;
    private boolean mIsDownloadInProgress = false;
    private final String TAG = "ShakeFragment";
    /**
     * The host activity, captured in onCreate and later passed to ShakeLoader and to the one-time
     * shake hint.
     */
    private Context context;

    @Override
    public void hearShake() {

        // Shakes are ignored unless HomePageSelected equals 4 and at least one item has been
        // picked, so an empty list never launches a search.
        if (RecipeStatic.HomePageSelected == 4 && RecipeStatic.ShakeInputData.size() > 0) {
            try {
                // Vibrates for 200 ms. Any failure here is caught on its own, so the search below
                // still starts.
                Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(200);
            } catch (Exception e) {

            }

            try {
                Intent i = new Intent(getActivity(), RecipeListActivity.class);
                // The picked items go to the activity as one search string built by
                // ShakeInputData, under a fixed title.
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, RecipeStatic.ShakeInputData.getShakeSearchString());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE, "Shake n Make");
                getActivity().startActivity(i);
                // Once the search is launched, the pager returns to its first tab and the picks
                // are cleared. The shared adapter is notified last so that its observer shows the
                // empty-list message.
                mViewPager.setCurrentItem(0);
                RecipeStatic.ShakeInputData.clear();
                RecipeStatic.mAdapterMain.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Loader<ArrayList<RecipeShake>> onCreateLoader(int id, Bundle args) {
        // Uses the activity saved in onCreate rather than calling getActivity at load time.
        return new ShakeLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<RecipeShake>> loader, ArrayList<RecipeShake> datas) {
        if (datas != null) {
            if (datas != null) {
                // Empties and refills the shared list in place rather than replacing it, because
                // ShakePagerFragment pages read RecipeStatic.shake.get(position) from this same
                // object.
                RecipeStatic.shake.removeAll(RecipeStatic.shake);
                RecipeStatic.shake.addAll(datas);
                try {
                    // A new pager adapter rebuilds the tabs from the refreshed list. If this
                    // throws, the exception is caught and the previous adapter remains.
                    shakePagerAdapter = new ShakePagerAdapter(getChildFragmentManager(), getActivity());
                    mViewPager.setAdapter(shakePagerAdapter);
                    tabsStrip.setViewPager(mViewPager);
                } catch (Exception e) {
                }
            }
            shakePagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoaderReset(Loader<ArrayList<RecipeShake>> loader) {
    }

    /**
     * Android recreates fragments through this public no-argument constructor.
     */
    public ShakeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // Loaders are keyed by id on the activity's shared loader manager, so 5 must stay distinct
        // from the other pages' ids; ShoppingListFragment uses 4.
        getActivity().getSupportLoaderManager().initLoader(5, null, this);
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sd = new ShakeDetector(this);
        sd.setSensitivity(ShakeDetector.SENSITIVITY_LIGHT);
        sd.start(sensorManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_shake, container, false);

        // Fills the annotated fields through ShakeFragment$$ViewBinder. This must happen before
        // heading, headingImage or mRecyclerViewMain are used below.
        ButterKnife.bind(this, rootView);

        // fab has no @Bind annotation, so it is looked up by hand here.
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setImageResource(R.drawable.ic_plus);
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.fourthColor_dark)));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        heading.setText("Shake n Make");
        heading.setTextColor(getResources().getColor(R.color.fourthColor));
        headingImage.setImageResource(R.drawable.head_shake);


        // The shared input data is pointed at this layout, and a fresh shared adapter is built
        // over it. showDialog and hearShake later add to and notify through this adapter.
        RecipeStatic.ShakeInputData.setView(rootView);
        RecipeStatic.mAdapterMain = new ShakeInputAdapter(getActivity(), RecipeStatic.ShakeInputData);
        mRecyclerViewMain.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManagerMain = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewMain.setLayoutManager(mLayoutManagerMain);
        mRecyclerViewMain.setAdapter(RecipeStatic.mAdapterMain);
        // onChanged runs only for notifyDataSetChanged, which is the only change notice the code
        // here sends. It shows the empty message at zero items and hides it otherwise.
        RecipeStatic.mAdapterMain.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (RecipeStatic.mAdapterMain.getItemCount() == 0) {
                    listMainMessage.setVisibility(View.VISIBLE);
                } else {
                    listMainMessage.setVisibility(View.GONE);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.w("activity_traker", "onStart - shake_fragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w("activity_traker", "onStop - shake_fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this page was paused, another page may have replaced the shared view and adapter.
        // This fragment's own list adapter is restored as the shared one.
        RecipeStatic.ShakeInputData.setView(getView());
        RecipeStatic.mAdapterMain = (ShakeInputAdapter) mRecyclerViewMain.getAdapter();
        // The detector is stopped before it is started again, so resuming never leaves it
        // registered twice with the sensor manager.
        sd.stop();

        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sd.setSensitivity(ShakeDetector.SENSITIVITY_LIGHT);
        sd.start(sensorManager);

        // Forces a new load on each resume; when it finishes, onLoadFinished rebuilds the pager a
        // second time with the fresh data.
        getActivity().getSupportLoaderManager().restartLoader(5, null, this);
        try {
            // Builds the tabs straight away from whatever RecipeStatic.shake already holds, so the
            // pager is filled before the loader returns.
            shakePagerAdapter = new ShakePagerAdapter(getChildFragmentManager(), getActivity());
            mViewPager.setAdapter(shakePagerAdapter);
            tabsStrip.setViewPager(mViewPager);
            mViewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }
        Log.w("activity_traker", "onResume - shake_fragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        // After this point, shakes are no longer received until onResume starts the detector
        // again.
        sd.stop();
        Log.w("activity_traker", "onPause - shake_fragment");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // let go of this page's views unless another home page has taken the picks since
        if (RecipeStatic.mAdapterMain == mRecyclerViewMain.getAdapter()) {
            RecipeStatic.ShakeInputData.setView(null);
            RecipeStatic.mAdapterMain = null;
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

    /**
     * Opens a dialog with one text field. Each accepted entry becomes a RecipeShakeData added to
     * the shared adapter's data, and the dialog stays open until the input is accepted.
     */
    public void showDialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        final View dialogView = li.inflate(R.layout.shake_dialog, null);
        final EditText et = (EditText) dialogView.findViewById(R.id.shakedialogtext);
        shakeDialog = new AlertDialog.Builder(getActivity()).create();
        shakeDialog.setView(dialogView);
        et.setFocusable(true);
        dialogView.findViewById(R.id.shakedialogbutton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Input that is empty or only whitespace gets a toast. Any other text is stored
                // untrimmed as both title and id, so " tofu " is kept with its spaces.
                if (!et.getText().toString().trim().equals("")) {
                    RecipeShakeData mData = new RecipeShakeData();
                    mData.setTitle(et.getText().toString());
                    mData.setId(et.getText().toString());
                    RecipeStatic.mAdapterMain.getData().add(mData);
                    RecipeStatic.mAdapterMain.notifyDataSetChanged();
                    // The hint appears only when this add brings the list to exactly two items and
                    // ifShakeNotify allows it; shakeNotified is called right after it is shown.
                    if (RecipeStatic.mAdapterMain.getItemCount() == 2 && RecipeApplication.ifShakeNotify()) {
                        RecipeAlerts.shakeYourPhone(context);
                        RecipeApplication.shakeNotified();
                    }
                    shakeDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Enter an item to proceed", Toast.LENGTH_LONG).show();

                }
            }
        });
        shakeDialog.show();
    }
}
