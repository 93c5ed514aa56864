/*
 * Turns each entry of the string array R.array.categories into one TextView for the category
 * strip, so the button count and labels follow that resource and each item's id is its position.
 */
package com.fensaria.ice.cream.maker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.lucasr.twowayview.TwoWayView;

/**
 * One button per decoration category, in the order Game.Button_1_Items reads valBtns: 0 topping,
 * 1 sideorders, 2 greeting, 3 candies, 4 fruits.
 */
public class ButtonListAdapter extends BaseAdapter {

	private final Context context;
	private final String[] names;

	public ButtonListAdapter(Context context) {
		this.context = context;
		names = context.getResources().getStringArray(R.array.categories);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already has its colour, padding and layout params, so only a new view is
		// styled; the label is set on both paths because a reused view still shows the text of the
		// row it last held.
		TextView button = (TextView) convertView;
		if (button == null) {
			button = new TextView(context);
			button.setLayoutParams(new TwoWayView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			button.setBackgroundColor(Color.rgb(136, 14, 79));
			button.setTextColor(Color.WHITE);
			button.setGravity(Gravity.CENTER);
			button.setPadding(24, 16, 24, 16);
		}
		button.setText(names[position]);
		return button;
	}
}
