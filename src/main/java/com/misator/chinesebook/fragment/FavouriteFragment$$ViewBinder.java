/*
 * Connects FavouriteFragment's six view fields, including the error image, to views in its
 * inflated layout and clears them again. bind finds each view by id with findRequiredView, which
 * fails with the quoted field description if one is missing, and castView converts it to the
 * field's type.
 */
package com.misator.chinesebook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

// Generated code from Butter Knife. Do not modify!
public class FavouriteFragment$$ViewBinder<T extends com.misator.chinesebook.fragment.FavouriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_home_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_home_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_home_heading, "field 'heading'");
    target.heading = finder.castView(view, R.id.tv_home_heading, "field 'heading'");
    view = finder.findRequiredView(source, R.id.iv_home_heading, "field 'headingImage'");
    target.headingImage = finder.castView(view, R.id.iv_home_heading, "field 'headingImage'");
    view = finder.findRequiredView(source, R.id.tv_home_error, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, R.id.tv_home_error, "field 'errorMessage'");
    view = finder.findRequiredView(source, R.id.ll_home_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.ll_home_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.iv_home_error, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.iv_home_error, "field 'errorImage'");
  }

  /**
   * Nulls exactly the fields set in bind, so after unbinding the fragment holds no references to
   * the views of the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.heading = null;
    target.headingImage = null;
    target.errorMessage = null;
    target.errorView = null;
    target.errorImage = null;
  }
}
