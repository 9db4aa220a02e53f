/*
 * Binds HomeAdapter.ViewHolder's title text and image fields to their ids in the home row layout,
 * and nulls them on unbind.
 */
package com.misator.chinesebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misator.chinesebook.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These lookups are required: a missing id fails with the quoted field name, and castView
        // then gives the field's type.
        view = finder.findRequiredView(source, R.id.tv_home_item_title, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.tv_home_item_title, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.iv_home_item_title, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_home_item_title, "field 'mImageView'");
    }

    @Override public void unbind(T target) {
        target.mTextView = null;
        target.mImageView = null;
    }
}
