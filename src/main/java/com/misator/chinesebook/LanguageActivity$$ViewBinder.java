/*
 * Binds LanguageActivity's toolbar by id through the ButterKnife finder, on top of the base class
 * bindings. Unbind clears the base class fields first, then sets toolbar back to null.
 */
package com.misator.chinesebook;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class LanguageActivity$$ViewBinder<T extends com.misator.chinesebook.LanguageActivity> extends com.misator.chinesebook.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
