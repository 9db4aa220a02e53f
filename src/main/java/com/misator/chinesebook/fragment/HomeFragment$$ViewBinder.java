/*
 * Attaches the four views a HomeFragment needs to its fields. bind looks up each id in the source
 * view, casts the view to the field's type and stores it. unbind nulls those same four fields. The
 * quoted field name goes into the error that findRequiredView raises when an id is missing from
 * the layout.
 */
package com.misator.chinesebook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class HomeFragment$$ViewBinder<T extends com.misator.chinesebook.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_home_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_home_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_home_error, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, R.id.tv_home_error, "field 'errorMessage'");
    view = finder.findRequiredView(source, R.id.ll_home_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.ll_home_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.pbci_home_progressbar, "field 'loadingProgress'");
    target.loadingProgress = finder.castView(view, R.id.pbci_home_progressbar, "field 'loadingProgress'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.errorMessage = null;
    target.errorView = null;
    target.loadingProgress = null;
  }
}
