/*
 * Builds numbered direction rows for a recipe and appends them to a given LinearLayout while the
 * constructor runs. It is not a RecyclerView adapter, so the rows are created once and never
 * recycled.
 */
package com.misator.chinesebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misator.chinesebook.R;
import com.misator.chinesebook.model.RecipeDetails;

public class DirectionsListAdapter {

    // Declare Variables
    public Context activity;
    private RecipeDetails mData;

    public DirectionsListAdapter(Context act, RecipeDetails myData, LinearLayout view) {
        activity = act;
        mData = myData;
        // With no directions list nothing is added; otherwise one row per entry is added, in
        // order.
        if (mData.getDirections().getValue() != null) {
            for (int i = 0; i < mData.getDirections().getValue().size(); i++) {
                view.addView(getView(i));
            }
        }
    }

    public View getView(int position) {
        View v = null;
        try {
            LayoutInflater inflator = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            v = inflator.inflate(R.layout.directions_listitem, null);
            // Locate the TextViews in directions_listitem.xml
            TextView mTVItem = (TextView) v.findViewById(R.id.tv_directionslistitem_content);
            TextView mTVCount = (TextView) v.findViewById(R.id.tv_directionslistitem_count);
            // Set the results into TextViews
            mTVItem.setText(mData.getDirections().getValue().get(position));
            // Numbers start at one: position 0 shows "1." and position 4 shows "5.".
            mTVCount.setText((position + 1) + ".");
        } catch (Exception e) {

        }
        return v;
    }
}
