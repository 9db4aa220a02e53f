/*
 * Fills a dish card's LinearLayout with one row per ingredient. Each row shows the ingredient text
 * and an on or off icon, with strike-through and a separate colour when purchased. The constructor
 * clears the layout and builds all rows at once, tagging each row with its ingredient index and
 * setting this object as the row's click listener. Tapping an unpurchased row toggles it in the
 * database and in memory and restyles the row in place. Tapping a purchased row asks whether to
 * delete it, un-purchase it or do nothing, and deleting reloads the parent adapter's shared list
 * and redraws every card.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.ShoppingListDish;
import com.misator.chinesebook.model.ShoppingListIngredient;

public class ShoppingSubListAdapter implements View.OnClickListener{
    public Activity activity;
    private ShoppingListDish mData;
    private LinearLayout mView;
    private ShoppingListAdapter adapter;
    public ShoppingSubListAdapter(Activity act, ShoppingListDish myData,LinearLayout view,ShoppingListAdapter adapter) {
        activity = act;
        mData = myData;
        mView = view;
        this.adapter = adapter;
        // Clearing first matters because a recycled card still holds the previous dish's rows.
        mView.removeAllViews();
        for (int i = 0;i<mData.getIngredients().size();i++){
          mView.addView(getView(i));
        }
    }

    public View getView(int position){
        LayoutInflater inflater =
                (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the row is attached only when the constructor adds it to
        // the layout.
        View v = inflater.inflate(R.layout.shop_subitemlist, null);
        // find the row's views
        TextView mTVItem = (TextView) v.findViewById(R.id.tv_shopingsublist_items);
        ImageView mImage = (ImageView) v.findViewById(R.id.iv_shopingsublist_image);
        mTVItem.setText(mData.getIngredients().get(position).getIngredients());
        // Purchased rows add the strike-through bit with OR and use the purchased colour. The
        // other branch removes that bit with AND NOT and uses the normal colour.
        if (mData.getIngredients().get(position).isPurchased()) {
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.shon));
            mTVItem.setPaintFlags(mTVItem.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTVItem.setTextColor(activity.getResources().getColor(R.color.ShoppingListTextPurchasedColor));
        } else {
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.shoff));
            mTVItem.setPaintFlags(mTVItem.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mTVItem.setTextColor(activity.getResources().getColor(R.color.ShoppingListTextColor));

        }
        // onClick reads this index back to find the ingredient, so it must match the order of
        // getIngredients().
        v.setTag(position);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        final ImageView mImage = (ImageView) view.findViewById(R.id.iv_shopingsublist_image);
        final TextView mText = (TextView) view.findViewById(R.id.tv_shopingsublist_items);
        // Unboxes the Integer tag stored in getView.
        final int position = (int) view.getTag();
        if (mData.getIngredients().get(position).isPurchased()) {
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setIcon(android.R.drawable.ic_dialog_alert);
            b.setMessage("Are you sure delete the Ingredient?");
            b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // First Delete From DataBase
                    RecipeStatic.getDatabase().deleteIncredents(mData.getDishUrl(),mData.getIngredients().get(position).getIngredientsItem());
                    // Empties and refills the parent's shared list in place, then redraws all
                    // cards, which rebuilds this card's rows through a new ShoppingSubListAdapter.
                    adapter.getData().removeAll(adapter.getData());
                    adapter.getData().addAll(RecipeStatic.getDatabase().getAllIncredents());
                    adapter.notifyDataSetChanged();
                }
            });
            b.setNeutralButton("Un Purchase", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RecipeStatic.getDatabase().toggleIncridentsPurchase(mData.getDishUrl(),mData.getIngredients().get(position).getIngredientsItem());
                    // Mirrors the database toggle on the in-memory ingredient. It was purchased on
                    // this path, so it ends up false, and the row is restyled as unpurchased
                    // without being rebuilt.
                    if (mData.getIngredients().get(position).isPurchased()){
                        mData.getIngredients().get(position).setIsPurchased(false);
                    } else {
                        mData.getIngredients().get(position).setIsPurchased(true);
                    }
                    mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.shoff));
                    mText.setTextColor(activity.getResources().getColor(R.color.ShoppingListTextColor));
                    mText.setPaintFlags(mText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });
            b.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).show();
        } else {
            // The ingredient was unpurchased on this path, so the toggle needs no dialog. The flag
            // becomes true and the row gets the on icon, strike-through and purchased colour.
            RecipeStatic.getDatabase().toggleIncridentsPurchase(mData.getDishUrl(),mData.getIngredients().get(position).getIngredientsItem());
            if (mData.getIngredients().get(position).isPurchased()){
                mData.getIngredients().get(position).setIsPurchased(false);
            } else {
                mData.getIngredients().get(position).setIsPurchased(true);
            }
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.shon));
            mText.setPaintFlags(mText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mText.setTextColor(activity.getResources().getColor(R.color.ShoppingListTextPurchasedColor));

        }
    }
    }
