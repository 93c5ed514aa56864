/*
 * Feeds the item grid a fixed 15 square pictures for one category, looking each picture up as a
 * drawable by name only when its cell is shown.
 */
package com.fensaria.ice.cream.maker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The 15 items of the category in Game.valBtns, each shown as its picture item_<category>_<index>.
 * Items 6 to 14 are the paid ones.
 */
public class ItemsListAdapter extends BaseAdapter {

	static final int ITEMS_PER_CATEGORY = 15;

	private final Context context;
	private final int category;

	public ItemsListAdapter(Context context) {
		this.context = context;
		// The category is copied once from the hosting Game, so the context must be that activity
		// or the cast fails, and a later change of valBtns reaches the grid only through a new
		// adapter.
		category = ((Game) context).valBtns;
	}

	@Override
	public int getCount() {
		return ITEMS_PER_CATEGORY;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView picture = (ImageView) convertView;
		if (picture == null) {
			picture = new ImageView(context);
			picture.setLayoutParams(new AbsListView.LayoutParams(80, 80));
		}
		// Category 3, position 9 looks up the drawable item_3_9 in the app's own package.
		picture.setImageResource(context.getResources().getIdentifier(
				"item_" + category + "_" + position, "drawable", context.getPackageName()));
		return picture;
	}
}
