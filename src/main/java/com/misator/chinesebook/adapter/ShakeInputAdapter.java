/*
 * Lists the Shake n Make picks held in a ShakeItems object, each row with its title and a remove
 * control. getData hands out that same object, so other code can add picks and then call
 * notifyDataSetChanged.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misator.chinesebook.R;
import com.misator.chinesebook.model.ShakeItems;

/**
 * The Shake n Make picks, each with a control that takes it off
 */
public class ShakeInputAdapter extends RecyclerView.Adapter<ShakeInputAdapter.ViewHolder> {
    /**
     * The caller's object itself: picks added through getData show up here after a notify.
     */
    private ShakeItems mData;
    Activity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView remove;

        public ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_shakeinput_title);
            remove = (ImageView) v.findViewById(R.id.iv_shakeinput_remove);
        }
    }

    public ShakeInputAdapter(Activity activity, ShakeItems myData) {
        this.activity = activity;
        this.mData = myData;
    }

    public ShakeItems getData() {
        return mData;
    }

    @Override
    public ShakeInputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shake_input_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ShakeInputAdapter.ViewHolder holder, int position) {
        holder.title.setText(mData.get(position));
        // A new listener is set on each bind; it reads the holder's current position rather than
        // the bind-time position, which goes stale once earlier rows are removed.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a second tap before the list is laid out again has no position yet
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mData.remove(holder.getAdapterPosition());
                    // A full refresh redraws every row after the removal.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
