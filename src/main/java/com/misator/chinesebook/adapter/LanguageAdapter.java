/*
 * Shows the language list as a RecyclerView of radio buttons whose checked state comes from the
 * shared RecipeStatic.LanguageTemp value rather than from the buttons themselves. A click stores
 * the row's language id there and refreshes every row, so only the row whose id matches stays
 * checked.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.Language;
import com.misator.chinesebook.model.LanguageList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private LanguageList mData;
    Activity context;

    public LanguageAdapter(Activity context, LanguageList myData) {
        this.mData = myData;
        this.context = context;
    }

    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item, parent, false);
        return new ViewHolder(context,v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps its item and this adapter so its click handler can update the shared
        // value and trigger a refresh.
        holder.mData = mData.getLan().get(position);
        holder.position = position;
        holder.adapter = this;
        holder.radioButton.setText(mData.getLan().get(position).getTitle());
        holder.radioButton.setHighlightColor(context.getResources().getColor(R.color.white));
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // Both branches are set because a recycled holder keeps the checked state of the row it
        // showed before.
        if (RecipeStatic.LanguageTemp.equals(mData.getLan().get(position).getLanid())) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // A row with an empty id is drawn gray, overriding the primary colour set above.
        if(mData.getLan().get(position).getLanid().equals("")){
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return mData.getLan().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private Language mData;
        @Bind(R.id.rb_language_item) public RadioButton radioButton;
        Activity context;
        int position;
        LanguageAdapter adapter;

        public ViewHolder(Activity context,View v) {
            super(v);
            this.context = context;
            ButterKnife.bind(this, v);
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Empty or null ids leave the stored value unchanged, yet the refresh still runs, and
            // rebinding resets the check the button applied to itself on click.
            if(mData.getLanid()!=null&&!mData.getLanid().equals("")){
                RecipeStatic.LanguageTemp = mData.getLanid();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
