/*
 * Builds one ingredient row per entry of the recipe's ingredient values and appends each row to a
 * caller-supplied LinearLayout from inside the constructor, so the rows exist as soon as the
 * object is made and nothing recycles them. Each row's icon shows whether that ingredient is
 * stored in the shopping-list database under the recipe url. The single click listener shared by
 * all rows toggles that stored state. Each method that touches the database calls
 * RecipeStatic.closeDb() once it is done.
 */
package com.misator.chinesebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misator.chinesebook.HomePageActivity;
import com.misator.chinesebook.R;
import com.misator.chinesebook.RecipeApplication;
import com.misator.chinesebook.RecipeStatic;
import com.misator.chinesebook.model.RecipeDetails;
import com.misator.chinesebook.model.RecipeDetailsIngContent;
import com.misator.chinesebook.model.RecipeDetailsIngValue;

public class IngredientsListAdapter implements View.OnClickListener {

    public Activity activity;
    private RecipeDetails mData;
    Context context;
    String url, image;

    /**
     * url keys every database lookup, insert and delete; image is stored alongside an ingredient
     * when it is inserted.
     */
    public IngredientsListAdapter(Activity act, RecipeDetails myData, LinearLayout view, String url, String image) {
        this.activity = act;
        this.mData = myData;
        context = RecipeApplication.getInstance().getApplicationContext();
        this.url = url;
        this.image = image;
        // A null value list adds no rows; otherwise three values, for example, give rows 0, 1 and
        // 2 in that order.
        if (mData.getIngredients().getValue() != null) {
            for (int i = 0; i < mData.getIngredients().getValue().size(); i++) {
                view.addView(getView(i));
            }
        }

    }


    public View getView(int position) {
        View v = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ingredients_listitem, null);
        // Odd positions get the second colour, so with three rows only row 1 is shaded, giving
        // alternating stripes.
        if (position % 2 == 1) {
            v.setBackgroundColor(activity.getResources().getColor(R.color.ingredientSecondColor));
        }
        LinearLayout rippleView = (LinearLayout) v.findViewById(R.id.rv_ingredientlistitem_container);
        TextView mTVItem = (TextView) v.findViewById(R.id.tv_ingredientlistitem_name);
        ImageView mImage = (ImageView) v.findViewById(R.id.iv_ingredientlistitem_add);
        mTVItem.setText(mData.getIngredients().getValue().get(position).getItem());
        if (RecipeStatic.getDatabase().isIncredientsPresent(url, mData.getIngredients().getValue().get(position).getItem())) {
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.added));
        } else {
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.addto));
        }
        RecipeStatic.closeDb();
        // The value object rides on the container's tag so onClick can read back which ingredient
        // was tapped.
        rippleView.setTag(mData.getIngredients().getValue().get(position));
        rippleView.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(final View view) {
        // The clicked view is the container, so the icon must sit inside it for this lookup to
        // find it.
        ImageView mImage = (ImageView) view.findViewById(R.id.iv_ingredientlistitem_add);
        final RecipeDetailsIngValue item = (RecipeDetailsIngValue) view.getTag();
        // Presence decides the toggle: a stored ingredient is deleted and reverts to the add icon,
        // while a missing one is inserted with the recipe title, url and image.
        if (RecipeStatic.getDatabase().isIncredientsPresent(url, item.getItem())) {
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.addto));
            RecipeStatic.getDatabase().deleteIncredents(url, item.getItem());
        } else {
            mImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.added));
            RecipeStatic.getDatabase().insertIncredents(item, mData.getTitle().getValue(), url, image, 0);
            // The message joins the sub-item names with slashes, so content items salt and pepper
            // give "salt / pepper"; with no content items it falls back to the ingredient's own
            // name.
            String ingredients = "";
            for (RecipeDetailsIngContent value : item.getData().getContent()) {
                if (!ingredients.equals("")) {
                    ingredients += " / ";
                }
                ingredients += value.getItem();
            }
            if (ingredients.equals("")) {
                ingredients = item.getItem();
            }
            Snackbar.make(view, ingredients + " " + activity.getResources().getString(R.string.snackbar_add_shoppinglist), Snackbar.LENGTH_SHORT)
                    .setAction(activity.getResources().getString(R.string.snackbar_add_shoppinglist_action), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action opens HomePageActivity with the NAV type and page index 3
                            // as extras.
                            Intent i = new Intent(activity,
                                                  HomePageActivity.class);
                            i.putExtra(RecipeStatic.HOME_EXTRA_TYPE,
                                       "NAV");
                            i.putExtra(RecipeStatic.HOME_EXTRA_PAGE,
                                       3);
                            activity.startActivity(i);
                        }
                    })
                    .setActionTextColor(ColorStateList.valueOf(Color.RED))
                    .show();
        }
        RecipeStatic.closeDb();
    }


}
