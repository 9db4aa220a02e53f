/*
 * Binds OurAppsActivity's recycler list, circular progress bar and toolbar by id through the
 * ButterKnife finder, after the base class bindings, casting each view to its field's type. On
 * unbind it sets all three fields back to null, so the activity keeps no references to those views
 * afterward.
 */
package com.misator.chinesebook;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.misator.chinesebook.widget.ProgressBarCircularIndeterminate;

public class OurAppsActivity$$ViewBinder<T extends com.misator.chinesebook.OurAppsActivity> extends com.misator.chinesebook.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_recipe_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_recipe_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pbci_recipelist_progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBarCircularIndeterminate) finder.castView(view, R.id.pbci_recipelist_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * The base class fields are cleared first, then this class's three.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
