/*
 * A TextView that applies a font from the app's assets when its XML sets the fontName attribute.
 * All three constructors funnel into init. The code-only constructor passes null attrs, so a view
 * built that way keeps the default typeface.
 */
package com.misator.chinesebook.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.misator.chinesebook.R;

/**
 * RecipeTextView : TextView class for manual font changes
 */

public class RecipeTextView extends TextView {
    private static final String TAG = "RecipeTextView";

    public RecipeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d(TAG, "RecipeTextView1");
        init(attrs);
    }

    public RecipeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "RecipeTextView2");
        init(attrs);
    }

    public RecipeTextView(Context context) {
        super(context);
        Log.d(TAG, "RecipeTextView3");
        init(null);
    }

    private void init(AttributeSet attrs) {
        Log.d(TAG, "init");
        if (attrs != null) {
            TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.RecipeTextView);
            String fontName = a.getString(R.styleable.RecipeTextView_fontName);

            if (fontName!=null) {
                // A fontName of "Foo" loads the asset "fonts/Foo.otf"; only .otf files are looked
                // up, and a missing asset makes createFromAsset fail during inflation.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/"+fontName+".otf");
                setTypeface(myTypeface);
            }
            // recycle hands the TypedArray back for reuse, so it must come after the last read
            // from it.
            a.recycle();
        }
    }
}
