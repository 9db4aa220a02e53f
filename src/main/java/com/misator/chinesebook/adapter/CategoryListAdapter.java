/*
 * Feeds a RecyclerView from one RecipeCategory. Row 0 is a header with three image tiles taken
 * from getHomehacks, and each later row is a text item from getRecipecat, shifted down by one.
 * getItemViewType picks the layout, onCreateViewHolder inflates it and onBindViewHolder fills it.
 * The header bind stores the three tile entries in adapter fields that the header's click handler
 * reads, so a tile opens RecipeListActivity only once a bind has filled its entry. Item rows open
 * the same activity for their own category and then show an interstitial ad.
 */
package com.misator.chinesebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeListActivity;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeCategory;
import com.misator.chinesebook.model.RecipeCategoryItem;
import com.misator.chinesebook.model.RecipeCategorySliderItem;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of both the header tiles and the list rows; getItemCount derives the row count from
     * it on every call.
     */
    RecipeCategory category;

    Context context;
    /**
     * Written by the header bind and read by VHHeader.onClick; they stay null until a header is
     * bound with exactly three entries.
     */
    RecipeCategorySliderItem item1,item2,item3;

    public CategoryListAdapter(Context context, RecipeCategory data) {

        this.category = data;

        this.context = context;

    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh=null;
        if(viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_header, parent, false);
            vh = new VHHeader(view);
        }
        else if(viewType == TYPE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
            vh = new VHItem(view);
        }
        else{
            // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so this branch is reached
            // only if another type is added without a layout here.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof VHHeader){
            // The header is filled only when exactly three tiles exist; with any other count no
            // images are loaded and the tile fields keep their earlier values.
            if(category.getHomehacks().size() == 3) {
                item1 = category.getHomehacks().get(0);
                item2 = category.getHomehacks().get(1);
                item3 = category.getHomehacks().get(2);

                // Each tile image is cached on disk in its downloaded form, skips the memory cache
                // and fades in when loaded.
                Glide.with(context)
                        .load(item1.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true)
                        .crossFade()
                        .into(((VHHeader) holder).categoryImage1);

                Glide.with(context)
                        .load(item2.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true)
                        .crossFade()
                        .into(((VHHeader) holder).categoryImage2);

                Glide.with(context)
                        .load(item3.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true)
                        .crossFade()
                        .into(((VHHeader) holder).categoryImage3);
            }
        }
        else if(holder instanceof VHItem){
            // Position 0 is the header, so list rows are offset by one: position 3 shows
            // getRecipecat().get(2).
            RecipeCategoryItem currentItem = category.getRecipecat().get(position-1);
            VHItem VHitem  = (VHItem)holder;
            VHitem.txtName.setText(currentItem.getCategory());
            // Kept on the holder so the click handler opens the category this row currently shows,
            // even after the holder is reused for another position.
            VHitem.item = currentItem;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: five categories give six rows, and an empty list still
        // shows the header alone.
        return category.getRecipecat().size()+1;
    }

    class VHHeader extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout frame1,frame2,frame3;
        ImageView categoryImage1,categoryImage2,categoryImage3;
        public VHHeader(View itemView) {
            super(itemView);
            frame1 = (RelativeLayout) itemView.findViewById(R.id.frame1);
            frame2 = (RelativeLayout) itemView.findViewById(R.id.frame2);
            frame3 = (RelativeLayout) itemView.findViewById(R.id.frame3);
            frame1.setOnClickListener(this);
            frame2.setOnClickListener(this);
            frame3.setOnClickListener(this);
            categoryImage1 = (ImageView)itemView.findViewById(R.id.categoryImage1);
            categoryImage2 = (ImageView)itemView.findViewById(R.id.categoryImage2);
            categoryImage3 = (ImageView)itemView.findViewById(R.id.categoryImage3);
        }

        @Override
        public void onClick(View v) {
            // Each check compares the clicked frame's id and requires that tile's entry to be set,
            // so a tap before a three-tile bind does nothing.
            if(v.getId()==R.id.frame1 && item1 != null){
                Intent i = new Intent(context, RecipeListActivity.class);
                // Sends the tile's category id and name under the same extra keys that the item
                // rows use.
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,item1.getCategoryid());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,item1.getCategory());
                context.startActivity(i);
            }
            if(v.getId()==R.id.frame2 && item2 != null){
                Intent i = new Intent(context, RecipeListActivity.class);
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,item2.getCategoryid());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,item2.getCategory());
                context.startActivity(i);
            }
            if(v.getId()==R.id.frame3 && item3 != null){
                Intent i = new Intent(context, RecipeListActivity.class);
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,item3.getCategoryid());
                i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,item3.getCategory());
                context.startActivity(i);
            }
        }
    }

    class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtName;
        RecipeCategoryItem item;

        public VHItem(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtName = (TextView) itemView.findViewById(R.id.tv_category_item);
        }

        @Override
        public void onClick(View v) {
            // Starts the list for this row's category first and then asks RecipeStatic for an
            // interstitial ad; header tiles do not show the ad.
            Intent i = new Intent(context,RecipeListActivity.class);
            i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST,item.getCategoryid());
            i.putExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE,item.getCategory());
            context.startActivity(i);
            RecipeStatic.showInterstitialAd();
        }

    }
}
