package com.teldevan.mobile.thirdpart.chart.com.dacer.androidcharts;

/**
 * One slice of a PieView: its share in percent (0 to 100) and its title.
 */
public class PieHelper {

	final float percent;
	final String title;

	public PieHelper(float percent, String title) {
		this.percent = percent;
		this.title = title;
	}
}
