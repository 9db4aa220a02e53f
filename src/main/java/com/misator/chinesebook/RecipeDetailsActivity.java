/*
 * Shows one recipe's details. onCreate reads the name, image, URL and time extras, binds the
 * views, loads the header image and tints the favourite button from the favourites database. Each
 * onResume, while the state flag is still true, hides the content, shows the spinner and requests
 * a RecipeDetails object from the details API for that URL and language. The callback clears the
 * flag so later resumes do not fetch again. consumeApiData then fills the time, servings and
 * nutrition fields, hides cards whose values are blank or placeholders, and passes ingredients and
 * directions to list adapters.
 */
package com.misator.chinesebook;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.adapter.DirectionsListAdapter;
import com.misator.chinesebook.adapter.IngredientsListAdapter;
import com.misator.chinesebook.model.RecipeDetails;
import com.misator.chinesebook.utility.NetConnection;
import com.misator.chinesebook.utility.Utils;
import com.misator.chinesebook.widget.ProgressBarCircularIndeterminate;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound views exist only after ButterKnife.bind in onCreate. Any code that touches them must
 * run after that call.
 */
public class RecipeDetailsActivity extends AppCompatActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Bind(R.id.tv_recipedetails_title) TextView title;

    @Bind(R.id.tv_recipedetails_totaltime) TextView TotalTime;
    @Bind(R.id.tv_recipedetails_totaltimevalue) TextView TotalTimeValue;
    @Bind(R.id.tv_recipedetails_preptime) TextView PrepTime;
    @Bind(R.id.tv_recipedetails_preptimevalue) TextView PrepTimeValue;
    @Bind(R.id.tv_recipedetails_cooktime) TextView CookTime;
    @Bind(R.id.tv_recipedetails_cooktimevalue) TextView CookTimeValue;
    @Bind(R.id.tv_recipedetails_servings) TextView Servings;
    @Bind(R.id.tv_recipedetails_servingsvalue) TextView ServingsValue;

    @Bind(R.id.tv_recipedetails_calories) TextView Calories;
    @Bind(R.id.tv_recipedetails_caloriesvalue) TextView CaloriesValue;
    @Bind(R.id.tv_recipedetails_protein) TextView Protein;
    @Bind(R.id.tv_recipedetails_proteinvalue) TextView ProteinValue;
    @Bind(R.id.tv_recipedetails_carbohydrates) TextView Carbohydrates;
    @Bind(R.id.tv_recipedetails_carbohydratesvalue) TextView CarbohydratesValue;
    @Bind(R.id.tv_recipedetails_sugar) TextView Sugar;
    @Bind(R.id.tv_recipedetails_sugarvalue) TextView SugarValue;

    @Bind(R.id.tv_recipedetails_ingredients) TextView ingredientsTitle;
    @Bind(R.id.tv_recipedetails_directions) TextView directionsTitle;

    @Bind(R.id.ll_recipedetails_directions) LinearLayout directions;
    @Bind(R.id.ll_recipedetails_ingredients) LinearLayout ingredients;

    @Bind(R.id.ll_recipedetails_content) LinearLayout content;

    @Bind(R.id.backdrop) ImageView imageView;
    @Bind(R.id.fab_recipedetails_favourite) FloatingActionButton fab;
    @Bind(R.id.pbci_recipedetails_progressbar) ProgressBarCircularIndeterminate loadingBar;

    @Bind(R.id.timecard) CardView timeCard;
    @Bind(R.id.servingscard) CardView servingsCard;
    @Bind(R.id.cv_sk_selectedItems) CardView nutrition_card;

    @Bind(R.id.calorieslayout) RelativeLayout calorieslayout;
    @Bind(R.id.protienlayout) RelativeLayout protienlayout;
    @Bind(R.id.carblayout) RelativeLayout carblayout;
    @Bind(R.id.sugarlayout) RelativeLayout sugarlayout;

    /**
     * Copied from the intent extras in onCreate. url is the favourites key, the API query value
     * and the share link source, so a null url affects all three.
     */
    private String name, image, url,time;

    @Override
    public void onBackPressed() {
        // Back navigation only continues when RecipeStatic.onExit returns true. Otherwise the
        // press is swallowed here.
        if (RecipeStatic.onExit(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Static factory with a different signature from Activity.getIntent(), so it does not replace
     * it. It stores only the type and recipe_id, and recipe_id goes under "item_url". An activity
     * started this way reads null for item_name, item_image and item_time. If recipe_id is absent,
     * the JSONException is printed and the intent is returned without item_url.
     */
    public static Intent getIntent(Context mContext, String TYPE, JSONObject mAdditionalData)
    {
        Intent mIntent = new Intent(mContext,RecipeDetailsActivity.class);
        try {
            mIntent.putExtra(RecipeStatic.HOME_EXTRA_TYPE,TYPE);
            mIntent.putExtra("item_url",mAdditionalData.getString("recipe_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);
        ButterKnife.bind(this);
        // Marks the screen as needing data so the first onResume starts the download.
        mState.status = true;
        mState.Data = new RecipeDetails();
        final Intent intent = getIntent();
        name = intent.getStringExtra("item_name");
        image = intent.getStringExtra("item_image");
        url = intent.getStringExtra("item_url");
        time = intent.getStringExtra("item_time");
        // The initial tint mirrors the stored favourite status for this url.
        if(RecipeStatic.getDatabase().isFavorite(url))
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.favouriteFabColorFav)));
        else
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.favoriteFabColor)));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the database each click instead of caching a flag, so the tint and the
                // stored state stay in step.
                if (RecipeStatic.getDatabase().isFavorite(url)) {
                    fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.favoriteFabColor)));
                    RecipeStatic.getDatabase().deleteFavourite(url);
                    Snackbar.make(fab, "Removed From Favorites", Snackbar.LENGTH_LONG).show();
                } else {
                    fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.favouriteFabColorFav)));
                    RecipeStatic.getDatabase().insertFavourite(name, image, url,time);
                    // The snackbar action opens the home page with type "NAV" and page 2.
                    Snackbar.make(fab, getResources().getString(R.string.snackbar_add_favourite), Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.snackbar_add_favourite_action), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(RecipeDetailsActivity.this, HomePageActivity.class);
                            i.putExtra(RecipeStatic.HOME_EXTRA_TYPE, "NAV");
                            i.putExtra(RecipeStatic.HOME_EXTRA_PAGE, 2);
                            startActivity(i);
                        }
                    }).setActionTextColor(ColorStateList.valueOf(getResources().getColor(R.color.favouriteFabColorFav))).show();


                    // An analytics event is sent only when a favourite is added, not when one is
                    // removed.
                    RecipeApplication.getInstance().trackEvent("Action Favourite", name, name);
                }
            }
        });
        // Shows the image passed in the intent right away. consumeApiData later loads the API's
        // image into the same view, and that one replaces it.
        Glide.with(getApplicationContext()).load(image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(name);
        title.setText(name);

    }

    public void do_share(String url, String name) {
        try {
            // Builds the link from the last path segment of url. For example,
            // ".../recipes/beef-stew?id=5" gives "url=beef-stew&name=" followed by the recipe
            // name.
            String share_url = "http://recipes.example/Share.html#url=" + getLastBitFromUrl(url) + "&name=" + name;

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_url);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Recipe"));
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    @Override
    public void onResume() {
        super.onResume();
        RecipeApplication.getInstance().trackScreenView(RecipeStatic.RECIPE_DETAILS_PAGE_NAME);
        // Warns about connectivity on every resume, whether or not a fetch follows.
        NetConnection.netConnectionCheckAlert(this);
        // status stays true only until the first API response arrives, so later resumes keep the
        // displayed content and skip the fetch.
        if (mState.status) {
            content.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            networkCall();
        }
        // Records this activity as the current context in RecipeStatic.
        RecipeStatic.currentActivityContext = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the activity and the share item builds a share link. Every item
        // returns true, including ones not handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_share:
                do_share(url, name);
                break;
        }
        return true;
    }

    void networkCall() {
        // Stops overlapping requests. Within this class the flag is only ever set to true, so each
        // instance issues at most one request.
        if (!mIsDownloadInProgress) {
            mIsDownloadInProgress = true;

            // The request passes the recipe url and the current language id as query parameters,
            // and the response is parsed into RecipeDetails through the TypeToken.
            Ion.with(getApplicationContext())
                    .load(getResources().getString(R.string.RecipeDetailsAPI))
                    .addQuery("url", url)
                    .addQuery("ln", RecipeApplication.getLanguageID())
                    .as(new TypeToken<RecipeDetails>() {
                    })
                    .setCallback(new FutureCallback<RecipeDetails>() {
                        @Override
                        public void onCompleted(Exception e, RecipeDetails result) {
                            loadingBar.setVisibility(View.GONE);
                            // Cleared on success and on error alike, so a failed load is not
                            // retried on the next resume. The spinner is hidden, and the content
                            // stays invisible after an error.
                            mState.status = false;
                            if (e == null) {
                                // Sets the shared connectivity flag because a request just
                                // succeeded.
                                NetConnection.isNetConnected = true;
                                consumeApiData(result);
                            } else
                                NetConnection.netConnectionCheckAlertErorr(RecipeDetailsActivity.this, imageView);
                        }
                    });
        }
    }

    private void consumeApiData(RecipeDetails RecipeData) {
        // A null result with no exception shows a snackbar and leaves the content hidden.
        if (RecipeData != null) {
            Glide.with(getApplicationContext()).load(RecipeData.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            content.setVisibility(View.VISIBLE);

            TotalTime.setText(RecipeData.getTotal().getName());
            TotalTimeValue.setText(Utils.timeToString(RecipeData.getTotal().getValue()));
            PrepTime.setText(RecipeData.getPreptime().getName());
            PrepTimeValue.setText(Utils.timeToString(RecipeData.getPreptime().getValue()));
            CookTime.setText(RecipeData.getCooktime().getName());
            CookTimeValue.setText(Utils.timeToString(RecipeData.getCooktime().getValue()));

            if (timeCard != null) {
                // The time card is shown if at least one of total, prep or cook time formats to
                // something other than blank or "-". For example, total "1 hr" with prep "-" and
                // cook "" still shows it.
                if (!(Utils.timeToString(RecipeData.getTotal().getValue()).trim().equals("") || Utils.timeToString(RecipeData.getTotal().getValue()).trim().equals("-"))
                        || !(Utils.timeToString(RecipeData.getPreptime().getValue()).trim().equals("") || Utils.timeToString(RecipeData.getPreptime().getValue()).trim().equals("-"))
                        || !(Utils.timeToString(RecipeData.getCooktime().getValue()).trim().equals("") || Utils.timeToString(RecipeData.getCooktime().getValue()).trim().equals("-")))
                    timeCard.setVisibility(View.VISIBLE);
                else
                    timeCard.setVisibility(View.GONE);

            }

            Servings.setText(RecipeData.getServingssize().getName());
            ServingsValue.setText(RecipeData.getServingssize().getValue());
            if (servingsCard != null) {
                // The servings value is shown as the API sends it, with no time formatting. The
                // card is hidden when that value is blank or "-".
                if (!(RecipeData.getServingssize().getValue().trim().equals("") || RecipeData.getServingssize().getValue().trim().equals("-")))
                    servingsCard.setVisibility(View.VISIBLE);
                else
                    servingsCard.setVisibility(View.GONE);
            }

            ingredientsTitle.setText(RecipeData.getIngredients().getName());
            directionsTitle.setText(RecipeData.getDirections().getName());

            // The card is made visible before the row checks so that it can still be hidden below
            // when every row is empty.
            nutrition_card.setVisibility(View.VISIBLE);
            Calories.setText(RecipeData.getCalories().getName());
            CaloriesValue.setText(RecipeData.getCalories().getValue());
            Protein.setText(RecipeData.getProtein().getName());
            ProteinValue.setText(RecipeData.getProtein().getValue());
            Carbohydrates.setText(RecipeData.getCarbohydrates().getName());
            CarbohydratesValue.setText(RecipeData.getCarbohydrates().getValue());
            Sugar.setText(RecipeData.getSugarcontent().getName());
            SugarValue.setText(RecipeData.getSugarcontent().getValue());
            // hiddenRowCount counts hidden nutrition rows. A value of "", "0", "-" or "0.0" after
            // trimming counts as empty. For example, calories "250" with the other three at "0"
            // gives 3, so the card stays showing only calories.
            int hiddenRowCount=0;

            // Each row is set visible before it is tested, so the outcome depends only on the
            // current value and not on an earlier visibility state.
            calorieslayout.setVisibility(View.VISIBLE);
            if(CaloriesValue.getText().toString().trim().equals("")||CaloriesValue.getText().toString().trim().equals("0")||CaloriesValue.getText().toString().trim().equals("-")||CaloriesValue.getText().toString().trim().equals("0.0")) {
                calorieslayout.setVisibility(View.GONE);
            hiddenRowCount++;
            }


            protienlayout.setVisibility(View.VISIBLE);
            if(ProteinValue.getText().toString().trim().equals("")||ProteinValue.getText().toString().trim().equals("0")||ProteinValue.getText().toString().trim().equals("-")||ProteinValue.getText().toString().trim().equals("0.0")) {
                protienlayout.setVisibility(View.GONE);
                hiddenRowCount++;
            }

            carblayout.setVisibility(View.VISIBLE);
            if(CarbohydratesValue.getText().toString().trim().equals("")||CarbohydratesValue.getText().toString().trim().equals("0")||CarbohydratesValue.getText().toString().trim().equals("-")||CarbohydratesValue.getText().toString().trim().equals("0.0")) {
                carblayout.setVisibility(View.GONE);
                hiddenRowCount++;
            }

            sugarlayout.setVisibility(View.VISIBLE);
            if(SugarValue.getText().toString().trim().equals("")||SugarValue.getText().toString().trim().equals("0")||SugarValue.getText().toString().trim().equals("-")||SugarValue.getText().toString().trim().equals("0.0")) {
                sugarlayout.setVisibility(View.GONE);
                hiddenRowCount++;
            }

            // hide the whole nutrition card when no value is available
            if(hiddenRowCount==4)
                nutrition_card.setVisibility(View.GONE);

            // The adapters are created only for their effect of filling the ingredients and
            // directions layouts, and no reference to them is kept. The ingredients adapter also
            // receives url and image.
            new IngredientsListAdapter(this, RecipeData, ingredients, url, image);
            new DirectionsListAdapter(this, RecipeData, directions);

        } else
            Snackbar.make(imageView, "Unable to load data. Go back and try again...", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Declared after its use in networkCall. Java allows this for fields, and the initializer runs
     * before onCreate.
     */
    private boolean mIsDownloadInProgress = false;

    private ActivityState mState = new ActivityState();

    /**
     * Per-instance screen state. status set to true means the data still has to be fetched on
     * resume.
     */
    private class ActivityState {
        private RecipeDetails Data;
        private Boolean status = true;
    }

}
