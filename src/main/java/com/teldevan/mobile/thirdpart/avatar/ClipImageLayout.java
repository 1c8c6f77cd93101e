/*
 * Lets the user position a picture under a fixed square and cut out that square. One Matrix is the
 * shared state: fitFrame resets it so the picture covers the square, and pinch and drag events add
 * scaling and translation to it. Each change is then pushed to the ImageView. frame() gives the
 * square's geometry to both fitting and cropping, so setImageBitmap should come before clip() for
 * the crop to hold the picture.
 */
package com.teldevan.mobile.thirdpart.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Avatar cropping: the picture under ClipImageBorderView's frame. One finger moves the picture,
 * two fingers zoom it; clip() returns the part inside the frame's square.
 */
public class ClipImageLayout extends RelativeLayout {

	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new ClipImageBorderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		// frame() needs the laid-out size, and before the first layout the width is 0, so the fit
		// is posted to run later on the UI thread.
		if (getWidth() > 0) {
			fitFrame();
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					fitFrame();
				}
			});
		}
	}

	/**
	 * Scales the picture so it covers the frame's square, centred on it.
	 */
	private void fitFrame() {
		if (imageView.getDrawable() == null) {
			return;
		}
		RectF frame = frame();
		RectF picture = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
		// The larger ratio makes the picture cover the square on both axes. Example: with a 600 by
		// 600 square and a 1200 by 800 picture, the ratios are 0.5 and 0.75. Scale 0.75 gives 900
		// by 600, and the translate centres it, overhanging 150 on each side.
		float scale = Math.max(frame.width() / picture.width(), frame.height() / picture.height());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(frame.centerX() - picture.width() * scale / 2, frame.centerY() - picture.height() * scale / 2);
		imageView.setImageMatrix(matrix);
	}

	/**
	 * The square drawn by ClipImageBorderView.
	 */
	private RectF frame() {
		int side = getWidth() - 2 * ClipImageBorderView.BORDERDISTANCE;
		float top = (getHeight() - side) / 2;
		return new RectF(ClipImageBorderView.BORDERDISTANCE, top, ClipImageBorderView.BORDERDISTANCE + side, top + side);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			imageView.setImageMatrix(matrix);
		}
		// These are updated on every event, including the down, so the first move's delta starts
		// at the touch point.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	public Bitmap clip() {
		Bitmap screen = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// Only the ImageView is drawn, so the border overlay does not appear in the crop.
		imageView.draw(new Canvas(screen));
		RectF frame = frame();
		return Bitmap.createBitmap(screen, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
	}
}
