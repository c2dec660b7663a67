/*
 * Left menu's list adapter: each title fills one framework single-text row, in array order.
 */
package com.braneza.ehgo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The left menu's rows: one title each. */
public class TitleListAdapter extends ArrayAdapter<String> {
	public TitleListAdapter(Context context, String[] titles) {
		super(context, android.R.layout.simple_list_item_1, titles);
	}
}
