/*
 * Binds the navigation view, search box and drawer layout that every BaseActivity layout must
 * contain, failing with the field name if one is missing. Unbind nulls the same three fields.
 * Subclass binders call this bind and unbind before their own.
 */
package com.misator.chinesebook;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.quinny898.library.persistentsearch.SearchBox;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.searchbox, "field 'search'");
    target.search = finder.castView(view, R.id.searchbox, "field 'search'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
  }

  @Override public void unbind(T target) {
    target.navigationView = null;
    target.search = null;
    target.mDrawerLayout = null;
  }
}
