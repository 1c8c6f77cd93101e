/*
 * Draws the slices of the list handed to setDate on each redraw. Each slice's arc follows the
 * previous one, and its label is placed just outside the arc's middle.
 */
package com.teldevan.mobile.thirdpart.chart.com.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A pie chart: each slice sweeps its percent of the circle, clockwise from the top, and carries
 * its title and percentage.
 */
public class PieView extends View {

	/**
	 * Colours cycle by slice index, so the seventh slice reuses the first colour.
	 */
	private static final int[] COLORS = { 0xFFD81B60, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1 };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private ArrayList<PieHelper> slices = new ArrayList<PieHelper>();

	public PieView(Context context) {
		this(context, null);
	}

	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setDate(ArrayList<PieHelper> pieHelpers) {
		slices = pieHelpers;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Taking 0.7 of half the shorter side leaves room for labels drawn at 1.2 times the
		// radius.
		float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// drawArc counts degrees clockwise from three o'clock, so -90 starts at the top.
		float start = -90;
		for (int i = 0; i < slices.size(); i++) {
			PieHelper slice = slices.get(i);
			// Each percent is 3.6 degrees, so 25 percent sweeps 90 degrees.
			float sweep = slice.percent * 3.6f;
			paint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(oval, start, sweep, true, paint);
			double middle = Math.toRadians(start + sweep / 2);
			float labelX = cx + (float) Math.cos(middle) * radius * 1.2f;
			float labelY = cy + (float) Math.sin(middle) * radius * 1.2f;
			// Labels left of centre are right-aligned so their text runs away from the pie.
			paint.setTextAlign(labelX < cx ? Paint.Align.RIGHT : Paint.Align.LEFT);
			canvas.drawText(slice.title + " " + Math.round(slice.percent) + "%", labelX, labelY, paint);
			start += sweep;
		}
	}
}
