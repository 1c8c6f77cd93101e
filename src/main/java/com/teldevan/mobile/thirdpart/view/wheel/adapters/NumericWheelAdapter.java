/*
 * Supplies wheel rows for a consecutive range of integers, turning a row index into minValue +
 * index and writing it, formatted, into a reused or newly inflated item view.
 */
package com.teldevan.mobile.thirdpart.view.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The numbers minValue to maxValue, each shown in the item layout's text view with the given
 * format (e.g. "%02d" shows 5 as "05").
 */
public class NumericWheelAdapter {

	private final Context context;
	private final int minValue;
	private final int maxValue;
	private final String format;
	/**
	 * Both ids start at 0, so getItem needs both setters called first: it inflates itemResource
	 * and looks up itemTextResource inside that layout.
	 */
	private int itemResource;
	private int itemTextResource;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public int getItemsCount() {
		// The range is inclusive: minValue 1 and maxValue 12 give 12 rows.
		return maxValue - minValue + 1;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		// A recycled view already carries the layout, so inflation runs only when none is passed;
		// attachToRoot false leaves adding the view to parent to the wheel.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(itemTextResource);
		// Index 0 maps to minValue: with minValue 2020, index 3 and format "%d" the row reads
		// "2023".
		text.setText(String.format(format, minValue + index));
		return convertView;
	}
}
