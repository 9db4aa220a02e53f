/*
 * Shows the home tiles of a Home object as title-and-image rows. Tapping one opens
 * RecipeListActivity for that tile and then shows an interstitial ad. onBindViewHolder hands each
 * holder its HomeItems entry, and the click handler reads that entry, so a click uses the tile
 * last bound.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.misator.chinesebook.RecipeListActivity;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.Home;
import com.misator.chinesebook.model.HomeItems;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private Home mData;
     Activity context;

    // Class for Replacing findViewById()
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        int position;
        Activity context;
        /**
         * Null until the first bind; set again on every bind so a reused holder opens the tile it
         * now shows.
         */
        private HomeItems mData;
        @Bind(R.id.tv_home_item_title) public TextView mTextView;
        @Bind(R.id.iv_home_item_title) public ImageView mImageView;
        public ViewHolder(Activity context,View v) {
            super(v);
            this.context = context;
            v.setOnClickListener(this);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(context,RecipeListActivity.class);
            // The tile's url goes under the same list extra key that category rows fill with a
            // category id, and the tile name goes under the title key.
            i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,mData.getUrl());
            i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,mData.getName());
            context.startActivity(i);
            RecipeStatic.showInterstitialAd();
        }
    }

    // Constructor
    public HomeAdapter(Activity context,Home myData) {
        mData = myData;
        this.context = context;
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
        return new ViewHolder(context,v);
    }

    @Override
    public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
        holder.mData = mData.getTiles().get(position);
        holder.position = position;
        holder.mTextView.setText(mData.getTiles().get(position).getName());
        // Loaded through the application context, fading in, cached on disk in downloaded form and
        // kept out of the memory cache.
        Glide.with(context.getApplicationContext())
                .load(mData.getTiles().get(position).getThumb())
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        // One row per tile; an empty tile list shows nothing.
        return mData.getTiles().size();
    }
}
