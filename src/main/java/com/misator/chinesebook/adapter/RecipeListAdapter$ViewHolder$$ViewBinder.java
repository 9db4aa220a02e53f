/*
 * Connects RecipeListAdapter.ViewHolder to its row layout. bind looks up seven required views by
 * id (name, image, prep time, three tag text views and the loading container) and casts each into
 * the matching public field. unbind nulls all seven fields.
 */
package com.misator.chinesebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class RecipeListAdapter$ViewHolder$$ViewBinder<T extends RecipeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, and the description string names the field so that
   * a missing id is reported against it; each cast takes its type from the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recipelistitem_recipeName, "field 'name'");
    target.name = finder.castView(view, R.id.tv_recipelistitem_recipeName, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_recipelistitem_recipeImage, "field 'image'");
    target.image = finder.castView(view, R.id.iv_recipelistitem_recipeImage, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_recipelistitem_prepTime, "field 'time'");
    target.time = finder.castView(view, R.id.tv_recipelistitem_prepTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_recipelistitem_tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tv_recipelistitem_tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tv_recipelistitem_tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tv_recipelistitem_tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tv_recipelistitem_tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.tv_recipelistitem_tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.ll_recipelistitem_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.ll_recipelistitem_loading, "field 'loading'");
  }

  /**
   * Clearing the fields drops the holder's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.image = null;
    target.time = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.loading = null;
  }
}
