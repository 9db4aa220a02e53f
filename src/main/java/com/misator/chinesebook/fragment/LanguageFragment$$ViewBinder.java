/*
 * Attaches the seven views a LanguageFragment needs to its fields: the language list, the main
 * container, the loading panel, the title, the button footer and its OK and Cancel buttons. bind
 * finds each id in the source view with findRequiredView, casts the view to the field's type and
 * stores it. unbind nulls every one of those fields.
 */
package com.misator.chinesebook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class LanguageFragment$$ViewBinder<T extends com.misator.chinesebook.fragment.LanguageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_language_list, "field 'languageList'");
    target.languageList = finder.castView(view, R.id.rv_language_list, "field 'languageList'");
    view = finder.findRequiredView(source, R.id.ll_laguage_fragment_main, "field 'container'");
    target.container = finder.castView(view, R.id.ll_laguage_fragment_main, "field 'container'");
    view = finder.findRequiredView(source, R.id.ll_language_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.ll_language_loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_language_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_language_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_language_buttons, "field 'footer'");
    target.footer = finder.castView(view, R.id.ll_language_buttons, "field 'footer'");
    // LanguageFragment sets click listeners on ok and cancel right after binding, so both must be
    // present in the layout.
    view = finder.findRequiredView(source, R.id.btn_language_ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.btn_language_ok, "field 'ok'");
    view = finder.findRequiredView(source, R.id.btn_language_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.btn_language_cancel, "field 'cancel'");
  }

  @Override public void unbind(T target) {
    target.languageList = null;
    target.container = null;
    target.loading = null;
    target.title = null;
    target.footer = null;
    target.ok = null;
    target.cancel = null;
  }
}
