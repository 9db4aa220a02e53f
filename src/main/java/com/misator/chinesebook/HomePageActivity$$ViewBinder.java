/*
 * Binds HomePageActivity's toolbar and ad banner to views found by id through the ButterKnife
 * finder, after the base class has bound its own views. On unbind it clears both fields again. If
 * a view is missing, findRequiredView reports it using the field name given here.
 */
package com.misator.chinesebook;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

public class HomePageActivity$$ViewBinder<T extends com.misator.chinesebook.HomePageActivity> extends com.misator.chinesebook.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = (AdView) finder.castView(view, R.id.adView, "field 'mAdView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The base class clears its fields first, then this class's two.
    target.toolbar = null;
    target.mAdView = null;
  }
}
