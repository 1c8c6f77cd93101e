/*
 * Full-screen popup where the user picks a year, month and day on three wheels. On confirm it
 * writes the date as year-MM-dd into the given TextView and into HunwjDataStore under "marryday".
 * The constructor fills the wheels, then restores any saved "marryday" so the wheels open on it.
 * The year wheel runs from the current year to five years ahead, so each wheel index is an offset
 * from startYear, month 1 or day 1. Scroll-finished listeners on the year and month wheels rebuild
 * the day wheel with the month's length and share the leap-year flag isRunNian. Confirm turns
 * indices back into numbers, closes the window and keeps the date only if
 * DateUtils.checkWeddingDate accepts it; otherwise it shows a toast.
 */
package com.teldevan.mobile.thirdpart.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.thirdpart.view.wheel.OnWheelScrollListener;
import com.teldevan.mobile.thirdpart.view.wheel.WheelView;
import com.teldevan.mobile.thirdpart.view.wheel.adapters.NumericWheelAdapter;
import com.teldevan.mobile.utils.DateUtils;
import com.teldevan.mobile.utils.HunwjDataStore;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.teldevan.mobile.utils.StringUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePopWindow extends PopupWindow implements View.OnClickListener {
	public static final int WHEEL_ITEM_YEAR = 1;
	public static final int WHEEL_ITEM_MONTH = 2;
	public static final int WHEEL_ITEM_DAY = 3;

	private WheelView dayBar;
	private WheelView monthBar;
	private WheelView yearBar;

	/**
	 * 视图
	 */
	private View contentView;

	/**
	 * Recomputed from the year wheel each time either listener finishes, before that listener
	 * reads it.
	 */
	private boolean isRunNian;

	/**
	 * 年轮第一项对应的年份
	 */
	private int startYear;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * Handed in this order to setShadowColor for every wheel.
	 */
	private int[] SHADOWS_COLORS = new int[] { 0xFFEFEFEF, 0x88FFFFFF,
			0x00EFEFEF };
	private TextView mDateEdit;

	// 构造方法
	@SuppressLint("InflateParams")
	public DatePopWindow(Context context, TextView mEditText) {

		this.context = context;
		this.mDateEdit = mEditText;

		// 布局加载器，
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.layout_xingzuo_select, null);

		// 控件实例化及绑定监听
		Button cancel = (Button) contentView.findViewById(R.id.date_select_cancel);
		cancel.setOnClickListener(this);
		Button confirm = (Button) contentView
				.findViewById(R.id.date_select_confirm);
		confirm.setOnClickListener(this);

		// 设置视图
		this.setContentView(contentView);
		// 设置大小
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置可以获取集点
		this.setFocusable(true);
		// 外部点击消失
		this.setOutsideTouchable(true);
		this.update();

		// 年轮
		yearBar = (WheelView) contentView.findViewById(R.id.year_select_widget);
		// 获取当前时间
		Calendar c = Calendar.getInstance();
		// 获取当前年份
		int year = c.get(Calendar.YEAR);
		// Year item 0 is this year, so a year is always index + startYear; for example, item 3
		// means startYear + 3.
		startYear = year;
		// 初始化WheelView中的数据
		initNumericWheelBg(yearBar, year, year + 5, WHEEL_ITEM_YEAR);

		// 月轮
		monthBar = (WheelView) contentView.findViewById(R.id.month_select_widget);
		initNumericWheelBg(monthBar, 1, 12, WHEEL_ITEM_MONTH);

		// 日轮
		dayBar = (WheelView) contentView.findViewById(R.id.day_select_widget);
		// Starts at 31 days; only the saved date below or a later month or year scroll narrows it.
		initNumericWheelBg(dayBar, 1, 31, WHEEL_ITEM_DAY);

		// 本地已有的婚礼时间
		String marryDay = HunwjDataStore.getString("marryday");
		if (!StringUtils.isEmpty(marryDay)) {
			// Expects the year-MM-dd form that confirm() writes, so the split gives year, month
			// and day in that order.
			String[] weddingDate = marryDay.split("-");
			int localyear = Integer.valueOf(weddingDate[0]);
			int localmonth = Integer.valueOf(weddingDate[1]);
			int localday = Integer.valueOf(weddingDate[2]);
			// Indices mirror the wheel setup: a stored month 3 selects item 2 and a stored day 5
			// selects item 4.
			yearBar.setCurrentItem(localyear - startYear);
			monthBar.setCurrentItem(localmonth - 1);
			// The day wheel offers only the stored month's days, e.g. 1 to 28 for February 2027.
			initNumericWheelBg(dayBar, 1, new GregorianCalendar(localyear, localmonth - 1, 1)
					.getActualMaximum(Calendar.DAY_OF_MONTH), WHEEL_ITEM_DAY);
			dayBar.setCurrentItem(localday - 1);
		}
		isRunNian = false;
		yearBar.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int year = yearBar.getCurrentItem() + startYear;
				// A year divisible by 4 is a leap year unless it is divisible by 100 and not by
				// 400.
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
					isRunNian = true;
				} else {
					isRunNian = false;
				}
				int month = monthBar.getCurrentItem() + 1;
				// Only February depends on the year, so other months keep whatever day list they
				// already have.
				if (month == 2) {
					if (isRunNian) {
						initNumericWheelBg(dayBar, 1, 29, WHEEL_ITEM_DAY);
					} else {
						initNumericWheelBg(dayBar, 1, 28, WHEEL_ITEM_DAY);
					}
				}
			}

		});
		monthBar.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int year = yearBar.getCurrentItem() + startYear;
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
					isRunNian = true;
				} else {
					isRunNian = false;
				}
				// wheel is monthBar here, the wheel this listener is attached to.
				int month = wheel.getCurrentItem() + 1;
				if (month == 2) {
					if (isRunNian) {
						initNumericWheelBg(dayBar, 1, 29, WHEEL_ITEM_DAY);
					} else {
						initNumericWheelBg(dayBar, 1, 28, WHEEL_ITEM_DAY);
					}
				} else {
					// Each month from 1 to 12 hits a case, so the day wheel is always rebuilt
					// after a month scroll.
					switch (month) {
					case 1:
					case 3:
					case 5:
					case 7:
					case 8:
					case 10:
					case 12:
						initNumericWheelBg(dayBar, 1, 31, WHEEL_ITEM_DAY);
						break;
					case 4:
					case 6:
					case 9:
					case 11:
						initNumericWheelBg(dayBar, 1, 30, WHEEL_ITEM_DAY);
						break;
					}
				}
			}
		});

	}

	private void initNumericWheelBg(WheelView wheel, int start, int end,
			int type) {
		// Each call builds a new adapter that replaces the wheel's old one; "%02d" shows 5 as
		// "05".
		NumericWheelAdapter adapter = new NumericWheelAdapter(context, start,
				end, "%02d");

		setupWheelBackgroung(wheel);

		// Any other type skips setItemResource.
		switch (type) {
		case WHEEL_ITEM_YEAR:
			adapter.setItemResource(R.layout.wheel_text_item_year);
			break;
		case WHEEL_ITEM_MONTH:
			adapter.setItemResource(R.layout.wheel_text_item_month);
			break;
		case WHEEL_ITEM_DAY:
			adapter.setItemResource(R.layout.wheel_text_item_day);
			break;
		}
		adapter.setItemTextResource(R.id.text);

		wheel.setViewAdapter(adapter);
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// 选择是否显示，根据不同的状态实现不同的消失与显示
		if (!this.isShowing()) {
			// 显示窗口
			this.showAsDropDown(parent);
		} else {
			// 反之消失
			this.dismiss();
		}
	}

	private void setupWheelBackgroung(WheelView wheel) {
		wheel.setWheelBackground(R.drawable.wheel_bg);
		wheel.setWheelForeground(R.drawable.wheel_val);
		wheel.setShadowColor(SHADOWS_COLORS[0], SHADOWS_COLORS[1],
				SHADOWS_COLORS[2]);
	}

	/**
	 *  点击处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_select_cancel:
			cancel();
			break;

		case R.id.date_select_confirm:
			confirm();
			break;

		default:
			break;

		}

	}

	private void confirm() {
		// y is the wheel index, not the year; startYear is added below.
		int y = yearBar.getCurrentItem();
		int m = monthBar.getCurrentItem() + 1;
		int d = dayBar.getCurrentItem() + 1;
		// The window closes before the check, so a rejected date also closes it.
		dismiss();

		// y + startYear is summed as ints before the first string joins, so index 2 gives the
		// number startYear + 2; month 3 becomes "03".
		String marryDay = y + startYear + "-" + String.format("%02d", m) + "-"
				+ String.format("%02d", d);
		// On rejection nothing is written, so the TextView and the stored "marryday" keep their
		// earlier values.
		if (!DateUtils.checkWeddingDate(y + startYear, m, d)) {
			HunwjDialogUtil.showToast(context, "抱歉您的婚期小于当前时间，请重新选择！");
		} else {
			mDateEdit.setText(marryDay);
			// Saved in the form the constructor parses back the next time the window is built.
			HunwjDataStore.putString("marryday", marryDay);
		}

	}

	private void cancel() {
		dismiss();
	}

}
