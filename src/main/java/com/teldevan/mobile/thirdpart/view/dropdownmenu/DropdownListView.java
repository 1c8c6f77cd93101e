/*
 * bind must run first: it stores the button and container, builds one row per item with the item
 * kept in the row's tag, and wires both click paths. The list never shows or hides itself; the
 * container does that.
 */
package com.teldevan.mobile.thirdpart.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The item list under a DropdownButton. Tapping the button asks the container to show or hide
 * this list; tapping an item selects it, shows it on the button and reports it to the container.
 */
public class DropdownListView extends LinearLayout {

	public DropdownButton button;
	private Container container;

	public DropdownListView(Context context) {
		super(context);
	}

	public DropdownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(List<DropdownItemObject> items, DropdownButton button, Container container, String selectedCode) {
		this.button = button;
		this.container = container;
		removeAllViews();
		for (DropdownItemObject item : items) {
			TextView row = new TextView(getContext());
			row.setText(item.text);
			row.setTag(item);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(40, 30, 40, 30);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DropdownItemObject chosen = (DropdownItemObject) v.getTag();
					// Selecting before notifying means the button already shows the new text when
					// the container hears of it.
					select(chosen.code);
					DropdownListView.this.container.onSelectionChanged(chosen, DropdownListView.this);
					DropdownListView.this.container.hide();
				}
			});
			addView(row);
		}
		// A code that matches no item leaves every row grey and the button's text unchanged.
		select(selectedCode);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle reads this view's visibility, so the container's show and hide must
				// change it for the next tap to flip.
				if (getVisibility() == VISIBLE) {
					DropdownListView.this.container.hide();
				} else {
					DropdownListView.this.container.show(DropdownListView.this);
				}
			}
		});
	}

	private void select(String code) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView row = (TextView) getChildAt(i);
			DropdownItemObject item = (DropdownItemObject) row.getTag();
			// If several items share the same code, all of them are highlighted and the button
			// shows the last one.
			boolean selected = item.code.equals(code);
			row.setTextColor(selected ? 0xFFD81B60 : 0xFF424242);
			if (selected) {
				button.setText(item.text);
			}
		}
	}

	public interface Container {
		void show(DropdownListView listView);

		void hide();

		void onSelectionChanged(DropdownItemObject result, DropdownListView listView);
	}
}
