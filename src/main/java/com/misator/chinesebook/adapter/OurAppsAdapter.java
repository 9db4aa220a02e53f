/*
 * Lists other apps from an OurApps list, each row with its name and an image loaded by Glide, and
 * turns a tap into a store link for that app's package. Each bind stores the row's item in its
 * holder, which the click then reads.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.R;
import com.misator.chinesebook.model.OurApps;
import com.misator.chinesebook.model.OurAppsItem;
import com.misator.chinesebook.utility.Utils;

public class OurAppsAdapter extends RecyclerView.Adapter<OurAppsAdapter.ViewHolder> {
    /**
     * Read live on each count and bind, so changes to its list show only after a notify call.
     */
    private OurApps mData;
    Activity activity;

    // a tap opens the app's store page
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Activity activity;
        /**
         * Set by onBindViewHolder rather than the constructor, since holders are reused for other
         * rows.
         */
        OurAppsItem mData;
        TextView name;
        ImageView image;

        public ViewHolder(Activity activity, View v) {
            super(v);
            this.activity = activity;
            name = (TextView) v.findViewById(R.id.tv_ourapps_name);
            image = (ImageView) v.findViewById(R.id.iv_ourapps_image);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utils.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mData.getPackagename())));
        }
    }

    public OurAppsAdapter(Activity activity, OurApps myData) {
        this.activity = activity;
        this.mData = myData;
    }

    @Override
    public OurAppsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ourapps_item, parent, false);
        return new ViewHolder(activity, v);
    }

    @Override
    public void onBindViewHolder(OurAppsAdapter.ViewHolder holder, int position) {
        holder.mData = mData.getList().get(position);
        holder.name.setText(holder.mData.getName());
        // Loads through the application context; the memory cache is skipped and only the source
        // data is cached on disk.
        Glide.with(activity.getApplicationContext())
                .load(holder.mData.getImage())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mData.getList().size();
    }
}
