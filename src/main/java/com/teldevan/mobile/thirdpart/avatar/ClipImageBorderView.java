/*
 * Draws a dimmed overlay with a clear square window and a white frame, marking the crop area over
 * an avatar image. The square's side is the view width minus BORDERDISTANCE on each side, and it
 * is centred vertically. Four translucent rectangles cover everything outside the square, then
 * four lines outline it.
 */
package com.teldevan.mobile.thirdpart.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
	/**
	 * 水平方向与View的边距
	 */
	private int mHorizontalPadding;
	/**
	 * 垂直方向与View的边距
	 */
	private int mVerticalPadding;
	/**
	 * 边框宽度 px
	 */
	private int mBorderWidth = 1;
	private Paint mPaint;

	private int mWidth;

	public ClipImageBorderView(Context context)
	{
		this(context, null);
	}

	/**
	 * Fixed inset in raw pixels, not scaled by density, between the left and right view edges and
	 * the square.
	 */
	public static final int BORDERDISTANCE = 66; 

	public ClipImageBorderView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);

	}

	public ClipImageBorderView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		// Turns the 1 dp default into pixels for the current display density.
		mBorderWidth = ((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mBorderWidth, getResources()
				.getDisplayMetrics()));

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		// Example: width 1080 gives a side of 948, and with height 1920 the square spans y 486 to
		// 1434.
		int borderlength = width-2*BORDERDISTANCE;

		// ARGB colour with alpha aa, so the image under the mask stays partly visible.
		mPaint.setColor(Color.parseColor("#aa000000"));
		// 绘制上面1
		canvas.drawRect(0, 0, width, (height-borderlength)/2, mPaint);
		// 绘制下面2
		canvas.drawRect(0, (height+borderlength)/2, width, height, mPaint);
		// 绘制左边3
		canvas.drawRect(0,(height-borderlength)/2,BORDERDISTANCE, (height+borderlength)/2, mPaint);
		// 绘制右边4
		canvas.drawRect(borderlength+BORDERDISTANCE, (height-borderlength)/2, width,
				(height+borderlength)/2, mPaint);
		// One Paint serves both passes, so the colour and stroke are switched only after all the
		// filled rectangles are drawn.
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(2);
		//上边
		canvas.drawLine(BORDERDISTANCE,(height-borderlength)/2,
				width-BORDERDISTANCE, (height-borderlength)/2, mPaint);
		//下边
		canvas.drawLine(BORDERDISTANCE,(height+borderlength)/2,
				width-BORDERDISTANCE, (height+borderlength)/2, mPaint);
		//左边
		canvas.drawLine(BORDERDISTANCE,(height-borderlength)/2,
				BORDERDISTANCE, (height+borderlength)/2, mPaint);
		//右边
		canvas.drawLine(width-BORDERDISTANCE,(height-borderlength)/2,
				width-BORDERDISTANCE, (height+borderlength)/2, mPaint);
	}

	public void setHorizontalPadding(int mHorizontalPadding) {
		this.mHorizontalPadding = mHorizontalPadding;
	}
}
