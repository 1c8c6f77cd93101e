/*
 * Tests the filter screen and the wedding-date popup under Robolectric. The filter half opens
 * FilterActivity with a bizType extra, reads the section and item views it builds, taps items and
 * checks the returned result. The date half drives the picker's three wheels with synthetic drags.
 * It checks that the day range follows the month and leap year, then confirms and reads the date
 * back from the text view and the marryday key. A second picker built afterwards must preset the
 * stored date and refuse a date before today.
 */
package com.teldevan.mobile.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.bean.type.BizType;
import com.teldevan.mobile.main.home.view.FilterActivity;
import com.teldevan.mobile.thirdpart.view.popwindow.DatePopWindow;
import com.teldevan.mobile.thirdpart.view.wheel.WheelView;
import com.teldevan.mobile.utils.HunwjDataStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** J17 the filter screen, J18 the wedding-date picker. */
public class FilterAndDateTest extends AppTestBase {

	/**
	 * Sections appear only after work on the main looper, such as handling the stub server's
	 * reply, so the helper waits for the first section before returning.
	 */
	private static FilterActivity openFilter(BizType type) throws Exception {
		FilterActivity filter = open(FilterActivity.class, new Intent().putExtra("bizType", type));
		ViewGroup sections = (ViewGroup) filter.findViewById(R.id.typeContainer);
		waitUntil(() -> sections.getChildCount() > 0);
		return filter;
	}

	/**
	 * Collects each section's name from its typeName view, separated by spaces; trim removes the
	 * final space.
	 */
	private static String sectionNames(FilterActivity filter) {
		ViewGroup sections = (ViewGroup) filter.findViewById(R.id.typeContainer);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < sections.getChildCount(); i++) {
			names.append(((TextView) sections.getChildAt(i).findViewById(R.id.typeName)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	/**
	 * Matches the exact text within one section's typeContent row, and fails the test, naming the
	 * item, if nothing matches.
	 */
	private static TextView item(FilterActivity filter, int section, String name) {
		ViewGroup items = (ViewGroup) ((ViewGroup) filter.findViewById(R.id.typeContainer)).getChildAt(section)
				.findViewById(R.id.typeContent);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((TextView) items.getChildAt(i)).getText().toString().equals(name)) {
				return (TextView) items.getChildAt(i);
			}
		}
		throw new AssertionError("no item " + name);
	}

	/**
	 * One pick per price section: tapping a second price item deselects the first. The chosen item
	 * turns white and the other returns to the list_item_selector background.
	 */
	@Test
	public void hotelFilterTogglesItemsAndReturnsTheJoinedCodes() throws Exception {
		FilterActivity filter = openFilter(BizType.HUNYANJIUDIAN);
		assertEquals("类型 价格 桌数 区域", sectionNames(filter));
		tap(item(filter, 0, "五星酒店"));
		tap(item(filter, 1, "5000以上"));
		tap(item(filter, 1, "3000-5000"));
		// 0xFFFFFFFF is opaque white as an int color.
		assertEquals(0xFFFFFFFF, item(filter, 1, "3000-5000").getCurrentTextColor());
		assertEquals(R.drawable.list_item_selector,
				shadowOf(item(filter, 1, "5000以上").getBackground()).getCreatedFromResId());
		// Save returns result code 1 with the chosen codes joined by "-", type first and then
		// price. The two untouched sections add nothing.
		tap(filter, R.id.save);
		assertEquals(1, shadowOf(filter).getResultCode());
		assertEquals("t1-p2", shadowOf(filter).getResultIntent().getStringExtra("filterParams"));
	}

	/**
	 * A photography bizType builds the price section alone.
	 */
	@Test
	public void photographyFilterHasOnlyPrices() throws Exception {
		assertEquals("价格", sectionNames(openFilter(BizType.HUNSHASHEYING)));
	}

	/** Turns a wheel by whole rows (positive: to later items). */
	private static void turn(WheelView wheel, int rows) {
		// Rows are measured by the first child's height. The drag starts at y 100 and moves up by
		// rows times that height, so a positive count scrolls to later items: with rows 2 and 40
		// px rows the finger ends at y 20. A negative count drags downward.
		int rowHeight = wheel.getChildAt(0).getHeight();
		// Down, move and up at 0, 10 and 20 ms form one drag gesture.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100 - rows * rowHeight, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100 - rows * rowHeight, 0));
	}

	@Test
	public void daysFollowTheMonthAndLeapYearAndOnlyFutureDatesAreKept() throws Exception {
		// A bare activity hosts the TextView the picker writes into. idleFor then lets the popup
		// lay out, so its wheel children have the heights that turn needs.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TextView dateText = new TextView(host);
		host.setContentView(dateText);
		DatePopWindow picker = new DatePopWindow(host, dateText);
		picker.showPopupWindow(dateText);
		idleFor(100);
		View content = picker.getContentView();
		WheelView year = (WheelView) content.findViewById(R.id.year_select_widget);
		WheelView month = (WheelView) content.findViewById(R.id.month_select_widget);
		WheelView day = (WheelView) content.findViewById(R.id.day_select_widget);

		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Finds the first leap year from this year on: divisible by 4, and if divisible by 100
		// then also by 400. From 2025 it stops at 2028; from 2100 it passes on to 2104.
		int leapYear = thisYear;
		while (leapYear % 4 != 0 || (leapYear % 100 == 0 && leapYear % 400 != 0)) {
			leapYear++;
		}
		// Assumes the wheels start at this year and January, so these turns land on the leap year
		// and February. The 40 day rows overshoot any month and stop at its last day.
		turn(year, leapYear - thisYear);
		turn(month, 1);
		turn(day, 40);
		// Item 28 is day 29, since day item 0 is day 1.
		assertEquals("29 days in a leap February", 28, day.getCurrentItem());
		// The year after a leap year is never divisible by 4, so February shrinks and the day is
		// pulled back to item 27, the 28th.
		turn(year, 1);
		assertEquals("28 days otherwise", 27, day.getCurrentItem());
		// Back in the leap year the day stays on the 28th until turned again, hence the second
		// 40-row turn.
		turn(year, -1);
		turn(day, 40);
		// Confirm writes the zero-padded date into the text view and under the marryday key.
		tap(content.findViewById(R.id.date_select_confirm));
		assertEquals(leapYear + "-02-29", dateText.getText().toString());
		assertEquals(leapYear + "-02-29", HunwjDataStore.getString("marryday"));

		// A new picker reads marryday and presets its wheels without being shown.
		DatePopWindow again = new DatePopWindow(host, dateText);
		WheelView againYear = (WheelView) again.getContentView().findViewById(R.id.year_select_widget);
		assertEquals("the stored date is preset", leapYear - thisYear, againYear.getCurrentItem());
		// Item 0 on all three wheels is the first day of this year's first month. The picker must
		// refuse it with a toast and leave the stored date unchanged.
		againYear.setCurrentItem(0);
		((WheelView) again.getContentView().findViewById(R.id.month_select_widget)).setCurrentItem(0);
		((WheelView) again.getContentView().findViewById(R.id.day_select_widget)).setCurrentItem(0);
		tap(again.getContentView().findViewById(R.id.date_select_confirm));
		assertEquals("抱歉您的婚期小于当前时间，请重新选择！", toast());
		assertEquals(leapYear + "-02-29", HunwjDataStore.getString("marryday"));
	}
}
