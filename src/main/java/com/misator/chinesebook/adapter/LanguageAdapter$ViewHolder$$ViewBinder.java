/*
 * Connects LanguageAdapter.ViewHolder to its layout: bind looks up the required view with id
 * rb_language_item and casts it into the radioButton field, and unbind sets that field back to
 * null.
 */
package com.misator.chinesebook.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class LanguageAdapter$ViewHolder$$ViewBinder<T extends LanguageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_language_item, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.rb_language_item, "field 'radioButton'");
  }

  @Override public void unbind(T target) {
    target.radioButton = null;
  }
}
