/*
 * Binds the about screen's toolbar, its two text views and its seven image views to the views with
 * matching ids, after the parent binder has set the shared drawer, navigation and search fields.
 * Unbind clears the same fields, so the activity holds no view references afterwards.
 */
package com.misator.chinesebook;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutPageActivity$$ViewBinder<T extends AboutPageActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The parent bind runs first so BaseActivity's fields are set before these. Each
   * findRequiredView fails, with the quoted field name in its message, when the id is absent from
   * the source. castView then converts the found View to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_about_recipe, "field 'recipeName'");
    target.recipeName = finder.castView(view, R.id.tv_about_recipe, "field 'recipeName'");
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'recipeVersion'");
    target.recipeVersion = finder.castView(view, R.id.tv_about_version, "field 'recipeVersion'");
    view = finder.findRequiredView(source, R.id.iv_about_recipe, "field 'recipeLogo'");
    target.recipeLogo = finder.castView(view, R.id.iv_about_recipe, "field 'recipeLogo'");
    view = finder.findRequiredView(source, R.id.iv_about_facebook, "field 'facebook'");
    target.facebook = finder.castView(view, R.id.iv_about_facebook, "field 'facebook'");
    view = finder.findRequiredView(source, R.id.iv_about_pinterest, "field 'pinterest'");
    target.pinterest = finder.castView(view, R.id.iv_about_pinterest, "field 'pinterest'");
    view = finder.findRequiredView(source, R.id.iv_about_twitter, "field 'twitter'");
    target.twitter = finder.castView(view, R.id.iv_about_twitter, "field 'twitter'");
    view = finder.findRequiredView(source, R.id.iv_about_google, "field 'google'");
    target.google = finder.castView(view, R.id.iv_about_google, "field 'google'");
    view = finder.findRequiredView(source, R.id.iv_about_tumblr, "field 'tumblr'");
    target.tumblr = finder.castView(view, R.id.iv_about_tumblr, "field 'tumblr'");
    view = finder.findRequiredView(source, R.id.iv_about_instagram, "field 'instagram'");
    target.instagram = finder.castView(view, R.id.iv_about_instagram, "field 'instagram'");
  }

  /**
   * The parent clears its own three fields first; this method then nulls every field its bind set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.recipeName = null;
    target.recipeVersion = null;
    target.recipeLogo = null;
    target.facebook = null;
    target.pinterest = null;
    target.twitter = null;
    target.google = null;
    target.tumblr = null;
    target.instagram = null;
  }
}
