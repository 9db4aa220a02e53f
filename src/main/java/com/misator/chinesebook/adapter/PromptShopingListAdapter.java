/*
 * Lists strings in rows that each carry a remove button. Removing a row edits the very list passed
 * to the constructor and then redraws. A new row view is inflated on every getView call, and
 * convertView is ignored.
 */
package com.misator.chinesebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misator.chinesebook.R;

import java.util.ArrayList;

public class PromptShopingListAdapter extends BaseAdapter {
	private ArrayList<String> mData;
	Context context;
	PromptShopingListAdapter adpter;

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public String getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.prompt_ingredents_input_item, parent, false);
		TextView mTextView = (TextView) v.findViewById(R.id.tv_prompt_ingredents_item_input_title);
		TextView removeButton = (TextView) v.findViewById(R.id.tv_prompt_ingredents_item_removebutton);
		mTextView.setText(mData.get(position));
		// The tag holds the row index at inflation time; after a removal the redraw inflates fresh
		// rows, so the indexes are current again.
		removeButton.setTag(position);
		removeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removal is by value: the first string equal to the one at that index is removed,
				// so among duplicates the earliest copy goes.
				mData.remove(mData.get((Integer)v.getTag()));
				adpter.notifyDataSetChanged();

			}
		});
		return v;
	}

	public PromptShopingListAdapter(Context context, ArrayList<String> myData) {
		this.mData = myData;
		this.context = context;
		adpter = this;
	}

}
