package com.teldevan.mobile.thirdpart.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Header of a dropdown list: shows the chosen item and is checked, in the accent colour, while its
 * list is open.
 */
public class DropdownButton extends CheckedTextView {

	public DropdownButton(Context context) {
		super(context);
	}

	public DropdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		setTextColor(checked ? 0xFFD81B60 : 0xFF424242);
	}
}
