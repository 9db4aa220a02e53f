/*
 * Connects ShakeFragment's eight annotated view fields to the views with the matching ids in the
 * inflated layout, and sets them back to null on unbind. ShakeFragment.onCreateView calls
 * ButterKnife.bind, and that call runs bind here. The fab field has no annotation, so it is not
 * handled here.
 */
package com.misator.chinesebook.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.misator.chinesebook.R;

public class ShakeFragment$$ViewBinder<T extends ShakeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, which fails with the quoted field name if the id is
   * absent from the layout. The view is then cast to the field's declared type with castView.
   * Every lookup is separate, so the order of these pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_shake_listmain, "field 'mRecyclerViewMain'");
    target.mRecyclerViewMain = finder.castView(view, R.id.rv_shake_listmain, "field 'mRecyclerViewMain'");
    view = finder.findRequiredView(source, R.id.tv_home_heading, "field 'heading'");
    target.heading = finder.castView(view, R.id.tv_home_heading, "field 'heading'");
    view = finder.findRequiredView(source, R.id.iv_home_heading, "field 'headingImage'");
    target.headingImage = finder.castView(view, R.id.iv_home_heading, "field 'headingImage'");
    view = finder.findRequiredView(source, R.id.tv_home_error, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, R.id.tv_home_error, "field 'errorMessage'");
    view = finder.findRequiredView(source, R.id.ll_home_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.ll_home_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.tv_shake_listmain_message, "field 'listMainMessage'");
    target.listMainMessage = finder.castView(view, R.id.tv_shake_listmain_message, "field 'listMainMessage'");
    view = finder.findRequiredView(source, R.id.vp_shake_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_shake_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pts_shake_pager_title, "field 'tabsStrip'");
    target.tabsStrip = finder.castView(view, R.id.pts_shake_pager_title, "field 'tabsStrip'");
  }

  /**
   * Clears exactly the eight fields set in bind, so the fragment stops pointing at a view tree it
   * no longer shows; fab is left untouched.
   */
  @Override public void unbind(T target) {
    target.mRecyclerViewMain = null;
    target.heading = null;
    target.headingImage = null;
    target.errorMessage = null;
    target.errorView = null;
    target.listMainMessage = null;
    target.mViewPager = null;
    target.tabsStrip = null;
  }
}
