/*
 * A ProgressBar switched to indeterminate mode after the layout attributes are applied, so it
 * always spins. Its only constructor takes an AttributeSet, so it is created from XML.
 */
package com.misator.chinesebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * ProgressBarCircularIndeterminate : a spinning circle shown while something loads
 */
public class ProgressBarCircularIndeterminate extends ProgressBar {

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
