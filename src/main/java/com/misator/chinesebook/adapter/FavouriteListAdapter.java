/*
 * Shows the favourite recipes of a RecipeList as rows with name, total time and thumbnail, and
 * opens RecipeDetailsActivity for a tapped row. onBindViewHolder writes the row index into the
 * holder. The holder's click handler reads the recipe at that index from the same list to fill the
 * detail intent. The image and name views are passed as shared elements so the detail screen can
 * animate them in.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeDetailsActivity;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeList;
import com.misator.chinesebook.model.RecipeListItem;
import com.misator.chinesebook.utility.Utils;

public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.ViewHolder> {

    private RecipeList mData;
    public Activity activity;

    // Class for Replacing findViewById()
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Activity activity;
        @Bind(R.id.tv_fav_recipeName) public TextView name;
        @Bind(R.id.iv_fav_itemImage) public ImageView image;
        @Bind(R.id.tv_fav_recipeTime) public TextView time;
        /**
         * Set on every bind; the click handler indexes mData with it, so it must match the row
         * currently shown.
         */
        int position;
        private RecipeList mData;

        public ViewHolder(Activity act, View v, RecipeList data) {
            super(v);
            mData = data;
            activity = act;
            v.setOnClickListener(this);
            // Fills name, image and time through this holder's ViewBinder, which fails if any of
            // the three ids is missing from the row.
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(activity, RecipeDetailsActivity.class);
            // Plain string keys carry the tapped recipe's name, thumbnail, url and total time, not
            // RecipeStatic constants.
            i.putExtra("item_name", mData.getList().get(position).getName());
            i.putExtra("item_image", mData.getList().get(position).getThumb());
            i.putExtra("item_url", mData.getList().get(position).getUrl());
            i.putExtra("item_time", mData.getList().get(position).getTotaltime());

            // Scene transitions match these views to views with the same transition names, "image"
            // and "name", in the started activity.
            Pair<View, String> p1 = Pair.create((View) image, "image");
            Pair<View, String> p3 = Pair.create((View) name, "name");

            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1, p3);

            // The options bundle is passed only on API 16 and above, where startActivity accepts
            // one; older versions start without the animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(i, options.toBundle());
            } else {
                activity.startActivity(i);
            }
            RecipeStatic.showInterstitialAd();

        }
    }

    // Constructor
    public FavouriteListAdapter(Activity act, RecipeList myData) {
        activity = act;
        mData = myData;

    }

    @Override
    public FavouriteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_listitem, parent, false);
        return new ViewHolder(activity, v, mData);
    }

    @Override
    public void onBindViewHolder(FavouriteListAdapter.ViewHolder holder, int position) {
        holder.position = position;
        holder.name.setText(mData.getList().get(position).getName());
        holder.time.setText(Utils.timeToString(mData.getList().get(position).getTotaltime()));
        // Glide loads through the application context; the thumbnail skips the memory cache and is
        // cached on disk in its downloaded form.
        Glide.with(activity.getApplicationContext())
                .load(mData.getList().get(position).getThumb())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);

    }


    @Override
    public int getItemCount() {
        return mData.getList().size();
    }

}
