package com.teldevan.mobile.thirdpart.card.cardstack;

import android.widget.RelativeLayout;

public class CardUtils {

	/**
	 * A new LayoutParams with the same size, margins and rules.
	 */
	public static RelativeLayout.LayoutParams cloneParams(RelativeLayout.LayoutParams params) {
		RelativeLayout.LayoutParams copy = new RelativeLayout.LayoutParams(params.width, params.height);
		copy.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
		int[] rules = params.getRules();
		for (int verb = 0; verb < rules.length; verb++) {
			copy.addRule(verb, rules[verb]);
		}
		return copy;
	}

	/**
	 * The params moved by dx and dy, keeping the size.
	 */
	public static RelativeLayout.LayoutParams moveParams(RelativeLayout.LayoutParams params, int dx, int dy) {
		RelativeLayout.LayoutParams moved = cloneParams(params);
		moved.setMargins(params.leftMargin + dx, params.topMargin + dy, params.rightMargin - dx, params.bottomMargin - dy);
		return moved;
	}
}
