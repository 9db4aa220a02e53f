/*
 * Binds the three view fields of FavouriteListAdapter.ViewHolder to their ids in the favourite row
 * layout and clears them again on unbind.
 */
package com.misator.chinesebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class FavouriteListAdapter$ViewHolder$$ViewBinder<T extends FavouriteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the row,
        // and castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_fav_recipeName, "field 'name'");
        target.name = finder.castView(view, R.id.tv_fav_recipeName, "field 'name'");
        view = finder.findRequiredView(source, R.id.iv_fav_itemImage, "field 'image'");
        target.image = finder.castView(view, R.id.iv_fav_itemImage, "field 'image'");
        view = finder.findRequiredView(source, R.id.tv_fav_recipeTime, "field 'time'");
        target.time = finder.castView(view, R.id.tv_fav_recipeTime, "field 'time'");
    }

    @Override public void unbind(T target) {
        // Dropping the references lets the row views be released.
        target.name = null;
        target.image = null;
        target.time = null;
    }
}
