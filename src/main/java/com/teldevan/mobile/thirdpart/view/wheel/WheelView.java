/*
 * currentItem is the single source of state. setCurrentItem clamps it and fillRows refreshes five
 * child rows around it through the adapter. Touch drags recompute it from where the finger went
 * down, and dispatchDraw paints the foreground and shadows over the rows. Until an adapter is set,
 * setCurrentItem stores the index unclamped and no rows exist; setViewAdapter then clamps it and
 * fills the rows.
 */
package com.teldevan.mobile.thirdpart.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.teldevan.mobile.thirdpart.view.wheel.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: five rows with the current item in the middle. Dragging up or down by one row
 * height moves the current item by one; the scrolling listeners hear when a drag starts and ends.
 */
public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;
	private NumericWheelAdapter adapter;
	private int currentItem;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private Drawable foreground;
	private GradientDrawable topShadow, bottomShadow;
	private float downY;
	private int downItem;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(currentItem);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Out-of-range items are clamped to the adapter's first or last one.
	 */
	public void setCurrentItem(int index) {
		// Example with 10 items: 12 becomes 9 and -3 becomes 0.
		currentItem = adapter == null ? index : Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		fillRows();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		foreground = getResources().getDrawable(resource);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	private void fillRows() {
		if (adapter == null) {
			return;
		}
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			// Row 2 is the current item. With currentItem 0, the rows ask for -2 to 2, and rows 0
			// and 1 are hidden.
			int index = currentItem - VISIBLE_ITEMS / 2 + row;
			View old = row < getChildCount() ? getChildAt(row) : null;
			// The adapter is always asked for an in-range index. Hidden rows still take their
			// space, so the current item stays in the middle row.
			View view = adapter.getItem(Math.max(0, Math.min(index, adapter.getItemsCount() - 1)), old, this);
			view.setVisibility(index >= 0 && index < adapter.getItemsCount() ? VISIBLE : INVISIBLE);
			// On later fills the returned view is not added, so the adapter must fill and return
			// the view it was given.
			if (old == null) {
				addView(view);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (rowHeight > 0) {
				// This truncates toward zero, and an upward drag raises the item. Example: with
				// rows 40 px high, a 95 px drag up gives 2 and a 30 px drag gives 0.
				int moved = (int) ((downY - event.getY()) / rowHeight);
				if (moved != 0 && !scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// The item is computed from downItem, so repeated move events do not add up.
				setCurrentItem(downItem + moved);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Finished is told only after started was, so a tap with no whole-row drag tells
			// neither.
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		int rowHeight = getChildAt(0).getHeight();
		int center = VISIBLE_ITEMS / 2 * rowHeight;
		if (foreground != null) {
			foreground.setBounds(0, center, getWidth(), center + rowHeight);
			foreground.draw(canvas);
		}
		if (topShadow != null) {
			topShadow.setBounds(0, 0, getWidth(), center);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, center + rowHeight, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}
}
