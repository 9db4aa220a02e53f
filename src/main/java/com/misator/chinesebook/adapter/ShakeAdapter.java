/*
 * Shows one category's Shake n Make items with their titles and images. A tap appends the item to
 * the picks held by the shared RecipeStatic.mAdapterMain and refreshes it. When that makes the
 * second pick, a one-time hint to shake the phone is shown and the fact is kept in the
 * preferences.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeApplication;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeShakeData;
import com.misator.chinesebook.utility.RecipeAlerts;

import java.util.ArrayList;

/**
 * The Shake n Make items of one category; a tap adds the item to the picks
 */
public class ShakeAdapter extends RecyclerView.Adapter<ShakeAdapter.ViewHolder> {
    private ArrayList<RecipeShakeData> mData;
    Activity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Activity activity;
        /**
         * Filled on each bind so that the tap adds the item now shown in this row.
         */
        RecipeShakeData mData;
        TextView title;
        ImageView image;

        public ViewHolder(Activity activity, View v) {
            super(v);
            this.activity = activity;
            title = (TextView) v.findViewById(R.id.tv_shake_item_title);
            image = (ImageView) v.findViewById(R.id.iv_shake_item_image);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // RecipeStatic.mAdapterMain must be set before any tap; nothing stops the same item
            // from being added twice.
            RecipeStatic.mAdapterMain.getData().add(mData);
            RecipeStatic.mAdapterMain.notifyDataSetChanged();
            // The hint shows when the count is exactly 2 and it has never been shown: the first
            // pick gives 1 and nothing, the second gives 2 and the hint, and shakeNotified then
            // stops it for good.
            if (RecipeStatic.mAdapterMain.getItemCount() == 2 && RecipeApplication.ifShakeNotify()) {
                RecipeAlerts.shakeYourPhone(activity);
                RecipeApplication.shakeNotified();
            }
        }
    }

    public ShakeAdapter(Activity activity, ArrayList<RecipeShakeData> myData) {
        this.activity = activity;
        this.mData = myData;
    }

    @Override
    public ShakeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shake_item, parent, false);
        return new ViewHolder(activity, v);
    }

    @Override
    public void onBindViewHolder(ShakeAdapter.ViewHolder holder, int position) {
        holder.mData = mData.get(position);
        holder.title.setText(holder.mData.getTitle());
        // Same Glide setup as OurAppsAdapter: no memory cache, source data cached on disk.
        Glide.with(activity.getApplicationContext())
                .load(holder.mData.getImage())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
