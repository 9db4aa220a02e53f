/*
 * Connects a ShoppingListAdapter.ViewHolder to its card layout. bind finds the ingredient
 * LinearLayout and the card toolbar inside source and stores them in the holder's fields, and
 * fails with the field name as the message if either view is absent. unbind sets both fields back
 * to null.
 */
package com.misator.chinesebook.adapter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class ShoppingListAdapter$ViewHolder$$ViewBinder<T extends ShoppingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_shopeitem_subitemlist, "field 'subList'");
    target.subList = finder.castView(view, R.id.ll_shopeitem_subitemlist, "field 'subList'");
    view = finder.findRequiredView(source, R.id.card_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.card_toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.subList = null;
    target.toolbar = null;
  }
}
