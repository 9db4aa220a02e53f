/*
 * Sets ShakePagerFragment's single annotated RecyclerView field from the view with the matching
 * id, failing if that id is missing, and clears the field on unbind.
 */
package com.misator.chinesebook.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class ShakePagerFragment$$ViewBinder<T extends ShakePagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_shake_pager_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_shake_pager_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
