/*
 * Shows one card per shopping-list dish in a RecyclerView, with the dish name as the toolbar title
 * and the dish's ingredients filled into the card by a ShoppingSubListAdapter. The adapter and
 * every ViewHolder share one ArrayList, so deleting or changing purchases clears that list and
 * refills it from the database in place before notifyDataSetChanged redraws all cards. Each holder
 * finds its dish through the position field that onBindViewHolder writes, and the toolbar menu,
 * tap and long-press handlers all read it. Tapping opens recipe details only for dishes of type 0.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeDetailsActivity;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.ShoppingListDish;
import com.misator.chinesebook.model.ShoppingListIngredient;

import java.util.ArrayList;

public class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ViewHolder> {
    public Activity activity;
    /**
     * The same list object is handed to every ViewHolder, so it is emptied and refilled in place
     * rather than replaced; a new list here would leave the holders reading the old one.
     */
    private ArrayList<ShoppingListDish> mData;
    public ShoppingListAdapter(Activity act, ArrayList<ShoppingListDish> myData) {
        activity = act;
        mData = myData;
    }

    /**
     * Lets ShoppingSubListAdapter reach the shared list so it can reload it after deleting a
     * single ingredient.
     */
    public ArrayList<ShoppingListDish> getData() {
        return mData;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ShoppingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_listitem, parent, false);
        // Each holder gets the shared list and this adapter so its dialogs can reload the data and
        // redraw every card.
        return new ShoppingListAdapter.ViewHolder(activity,v,mData,ShoppingListAdapter.this);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's click and menu handlers read this index to find their dish, so a recycled
        // holder must get its new index here before any tap.
        holder.position = position;
        holder.toolbar.setTitle(mData.get(position).getDishName());
        // The constructor rebuilds the card's ingredient rows at once. The object stays reachable
        // as the rows' click listener, so no reference is kept here.
        new ShoppingSubListAdapter(activity,mData.get(position),holder.subList,ShoppingListAdapter.this);

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds one dish card. The toolbar menu offers share and delete, a tap on the toolbar opens
     * details, and a long press offers delete or a purchase toggle for all ingredients.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        @Bind(R.id.ll_shopeitem_subitemlist)
        public LinearLayout subList;
        @Bind(R.id.card_toolbar)
        Toolbar toolbar;
        private ArrayList<ShoppingListDish> mData;
        Activity activity;
        int position;
        ShoppingListAdapter adapter;
        /**
         * Flag sent to setIngredientsPurchase by the long-press neutral button. It is worked out
         * again on every long press.
         */
        boolean ifPurchase ;

        public ViewHolder(Activity act, View v,ArrayList<ShoppingListDish> data,ShoppingListAdapter adapters) {
            super(v);
            mData = data;
            activity = act;
            adapter = adapters;
            // Must run before the listener setup below, since it fills toolbar and subList from
            // the card view.
            ButterKnife.bind(this, v);
            toolbar.setOnClickListener(this);
            toolbar.setLongClickable(true);
            toolbar.setOnLongClickListener(this);
            if (toolbar !=null){
                toolbar.inflateMenu(R.menu.shopping_list_menu);
                toolbar.setOnMenuItemClickListener(            new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()){
                            // Share builds plain text from the dish name, a dashed separator, one
                            // line per ingredient, then the app name and a store address built
                            // from the package name. It passes this text to the system share
                            // chooser.
                            case R.id.action_share:
                                //shareing recepie
                                String content = mData.get(position).getDishName();
                                content += "\n------------------------------------";
                                for (ShoppingListIngredient ing : mData.get(position).getIngredients()){
                                    content += "\n"+ing.getIngredients();
                                }
                                content += "\n\n Shopping List Send via "+ activity.getString(R.string.app_name);
                                content += "\n Install >> https://play.google.com/store/apps/details?id="+ activity.getPackageName();

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                                sendIntent.setType("text/plain");
                                activity.startActivity(Intent.createChooser(sendIntent, "Share Recipe"));
                                break;
                            case R.id.action_delete:
                                // Delete All items
                                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                b.setIcon(android.R.drawable.ic_dialog_alert);
                                b.setMessage("Are you sure delete the Recipe?");
                                b.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        // First Delete From DataBase
                                        RecipeStatic.getDatabase().deleteIncredents(mData.get(position).getDishUrl());
                                        // Passing the list to its own removeAll empties it while
                                        // keeping the object the adapter and other holders share.
                                        // The list is then refilled with the database's remaining
                                        // dishes, so the deleted dish drops out on redraw.
                                        mData.removeAll(mData);
                                        mData.addAll(RecipeStatic.getDatabase().getAllIncredents());
                                        adapter.notifyDataSetChanged();

                                    }
                                });
                                b.setNegativeButton("No", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                    }
                                }).show();
                                break;

                        }
                        return true;
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Only type 0 dishes open RecipeDetailsActivity; other types ignore the tap. The
            // intent carries the dish name, image and URL, and an interstitial ad is requested
            // after the activity starts.
            if (mData.get(position).getType()==0) {
                Intent i = new Intent(activity, RecipeDetailsActivity.class);
                i.putExtra("item_name", mData.get(position).getDishName());
                i.putExtra("item_image", mData.get(position).getDishImage());
                i.putExtra("item_url", mData.get(position).getDishUrl());
                activity.startActivity(i);
                RecipeStatic.showInterstitialAd();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            String  neutralButton = "Purchase All" ;
            ifPurchase = true;
            // The neutral button marks everything purchased by default, but if any single
            // ingredient is already purchased it switches to un-purchasing. For example, with
            // three ingredients of which one is purchased, ifPurchase becomes false and the label
            // reads Un Purchase All; with none purchased it stays true and Purchase All.
            for (int i=0;i<mData.get(position).getIngredients().size();i++) {
                if (mData.get(position).getIngredients().get(i).isPurchased()){
                    ifPurchase = false;
                    neutralButton = "Un Purchase All";
                }
            }
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setIcon(android.R.drawable.ic_dialog_alert);
            b.setMessage("Are you sure delete the Recipe?");
            // Same delete path as the toolbar menu: remove the dish by URL, then empty and reload
            // the shared list and redraw.
            b.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // First Delete From DataBase
                    RecipeStatic.getDatabase().deleteIncredents(mData.get(position).getDishUrl());
                    mData.removeAll(mData);
                    mData.addAll(RecipeStatic.getDatabase().getAllIncredents());
                    adapter.notifyDataSetChanged();
                }
            });
            b.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes the dish URL and the flag chosen above to the database, then reloads
                    // the shared list so every card shows the new purchase state.
                    RecipeStatic.getDatabase().setIngredientsPurchase(mData.get(position).getDishUrl(),ifPurchase);
                    mData.removeAll(mData);
                    mData.addAll(RecipeStatic.getDatabase().getAllIncredents());
                    adapter.notifyDataSetChanged();
                }
            });
            b.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                }
            }).show();
            return true;
        }
    }


}
