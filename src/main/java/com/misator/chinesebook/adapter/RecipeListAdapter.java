/*
 * Feeds a RecyclerView of recipe cards: each bound row shows the recipe name, its total time
 * formatted by Utils.timeToString, a thumbnail loaded with Glide, and up to three hashtag links
 * built from the category, category list and all-ingredients text. A flag set through setLaoding
 * shows a loading container on the last row while more data is expected. The ViewHolder handles
 * clicks. A tag opens a recipe list for that tag's text. The rest of the card opens the recipe
 * details with a shared-element transition. Every click then asks RecipeStatic to show an
 * interstitial ad.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeDetailsActivity;
import com.misator.chinesebook.RecipeListActivity;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeList;
import com.misator.chinesebook.model.RecipeListItem;
import com.misator.chinesebook.utility.Utils;

public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.ViewHolder> {

    private RecipeList mData;
    /**
     * Read only in onBindViewHolder, so changing it affects rows only when they are next bound.
     */
    private boolean ifLoading;
    public Activity activity;
    public RecipeListAdapter(Activity act, RecipeList myData) {
        this.activity = act;
        this.mData = myData;
        ifLoading = false;
    }

    @Override
    public RecipeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.secondpage_listitem, parent, false);
        return new ViewHolder(activity, v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps the item so its click handler can pass the recipe's fields on.
        holder.mData = mData.getList().get(position);
        holder.position = position;
        holder.name.setText(mData.getList().get(position).getName());
        holder.time.setText(Utils.timeToString(mData.getList().get(position).getTotaltime()));
        try {
            // Spaces become underscores before the emptiness test, so "Main Dish" shows as
            // "#Main_Dish", while "" or a single space (which becomes "_") hides the tag.
            if (mData.getList().get(position).getCategory().replace(" ", "_").trim()
                    .equals("") || mData.getList().get(position).getCategory().replace(" ", "_").trim()
                    .equals("_")) {
                holder.tag1.setVisibility(View.GONE);
            }else {
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setText("#" + mData.getList().get(position).getCategory().replace(" ", "_"));
            }

        } catch (Exception e) {
            // A null category throws in the test above and lands in this catch, which blanks and
            // hides the tag instead of failing the whole bind.
            holder.tag1.setText("");
            holder.tag1.setVisibility(View.GONE);
        }

        holder.tag1.setLinksClickable(true);
        try {
            // The same test and hiding rule apply to the category list text for the second tag.
            if (mData.getList().get(position).getCategoryList().replace(" ", "_").trim()
                    .equals("") || mData.getList().get(position).getCategoryList().replace(" ", "_").trim()
                    .equals("_")) {
                holder.tag2.setVisibility(View.GONE);
            }else {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag2.setText(
                        "#" + mData.getList().get(position).getCategoryList().replace(" ", "_"));
            }
        } catch (Exception e) {
            holder.tag2.setText("");
            holder.tag2.setVisibility(View.GONE);
        }
        holder.tag2.setClickable(true);

        try {
            // The same rule applies again to the all-ingredients text for the third tag.
            if (mData.getList().get(position).getAllIngredients().replace(" ", "_").trim()
                    .equals("") || mData.getList().get(position).getAllIngredients().replace(" ", "_").trim()
                    .equals("_")) {
                holder.tag3.setVisibility(View.GONE);
            }else {
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag3.setText("#" + mData.getList().get(position).getAllIngredients().replace(" ",
                                                                                                   "_"));
            }
        } catch (Exception e) {
            holder.tag3.setText("");
            holder.tag3.setVisibility(View.GONE);
        }
        holder.tag3.setClickable(true);
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than this activity's; the source image is cached on disk while the memory cache
        // is skipped.
        Glide.with(activity.getApplicationContext())
                .load(mData.getList().get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .crossFade()
                .into(holder.image);
        // The loading indicator is shown only on the last item while more items are loading
        if (ifLoading) {
            // With ten items, row 9 is the one that qualifies; the explicit GONE branches matter
            // because a recycled holder may still show the container from an earlier row.
            if(position == getItemCount() - 1){
                holder.loading.setVisibility(View.VISIBLE);
            } else {
                holder.loading.setVisibility(View.GONE);
            }
        } else {
            holder.loading.setVisibility(View.GONE);
        }
    }

    public void setLaoding(boolean loading) {
        this.ifLoading = loading;
    }

    @Override
    public int getItemCount() {
        return mData.getList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_recipelistitem_recipeName) public TextView name;
        @Bind(R.id.iv_recipelistitem_recipeImage) public ImageView image;
        @Bind(R.id.tv_recipelistitem_prepTime) public TextView time;
        @Bind(R.id.tv_recipelistitem_tag1) public TextView tag1;
        @Bind(R.id.tv_recipelistitem_tag2) public TextView tag2;
        @Bind(R.id.tv_recipelistitem_tag3) public TextView tag3;
        @Bind(R.id.ll_recipelistitem_loading)  public LinearLayout loading;

        /**
         * Replaced on every bind, so a click always acts on the item the row currently shows.
         */
        public RecipeListItem mData;
        int position;
        Activity activity;

        public ViewHolder(Activity act, View v) {
            super(v);
            // Binding must come before the listener setup, since the tag fields are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, v);
            activity = act;
            // The whole card and the three tags share this listener; onClick tells them apart by
            // view id.
            v.setOnClickListener(this);
            tag1.setOnClickListener(this);
            tag2.setOnClickListener(this);
            tag3.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent i;
            if (v.getId() == tag1.getId()) {
                // The first tag starts by the action string "RecipeListActivity", so it resolves
                // through a matching intent filter, while the other two tags name
                // RecipeListActivity directly; each passes the tag text as both the list key and
                // the title.
                i = new Intent("RecipeListActivity");
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST, mData.getCategory());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE, mData.getCategory());
                activity.startActivity(i);
            }else if(v.getId() == tag2.getId()){
                i = new Intent(activity, RecipeListActivity.class);
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,mData.getCategoryList());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,mData.getCategoryList());
                activity.startActivity(i);
            }
            else if(v.getId() == tag3.getId()){
                i = new Intent(activity, RecipeListActivity.class);
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,mData.getAllIngredients());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,mData.getAllIngredients());
                activity.startActivity(i);
            }
            else {
                // The details screen receives the name, thumbnail url, recipe url and total time
                // as extras under literal keys.
                i = new Intent(activity, RecipeDetailsActivity.class);
                i.putExtra("item_name", mData.getName());
                i.putExtra("item_image", mData.getThumb());
                i.putExtra("item_url", mData.getUrl());
                i.putExtra("item_time", mData.getTotaltime());
                // The image and name views are shared elements with transition names "image" and
                // "name", which the details layout must also use for the animation to pair them.
                Pair<View, String> p1 = Pair.create((View) image, "image");
                Pair<View, String> p3 = Pair.create((View) name, "name");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                        (activity, p1, p3);
                // startActivity with an options bundle exists only from API 16, so older devices
                // start the screen without the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivity(i, options.toBundle());
                } else {
                    activity.startActivity(i);
                }
            }

            // Runs after each branch, so tag taps show the ad too.
            RecipeStatic.showInterstitialAd();
        }
    }

}
