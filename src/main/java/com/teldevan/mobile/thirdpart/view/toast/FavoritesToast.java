/*
 * Builds a short toast centred on screen whose view is a white text label on a translucent black
 * background, with the icon above it.
 */
package com.teldevan.mobile.thirdpart.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevan.R;

/**
 * 收藏成功提示
 */
public class FavoritesToast extends Toast {

	public FavoritesToast(Context context) {
		super(context);
		TextView text = new TextView(context);
		text.setText("收藏成功");
		text.setTextColor(Color.WHITE);
		text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favorites_suc, 0, 0);
		text.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, so the toast's size varies with screen density.
		text.setPadding(40, 30, 40, 30);
		text.setBackgroundColor(0xCC000000);
		setView(text);
		setGravity(Gravity.CENTER, 0, 0);
		setDuration(Toast.LENGTH_SHORT);
	}
}
