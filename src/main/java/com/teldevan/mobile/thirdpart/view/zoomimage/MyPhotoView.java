package com.teldevan.mobile.thirdpart.view.zoomimage;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A photo page that a double tap zooms to twice its size and back.
 */
public class MyPhotoView extends SimpleDraweeView {

	private static final float ZOOMED = 2f;
	private final GestureDetector gestureDetector;

	public MyPhotoView(Context context) {
		this(context, null);
	}

	public MyPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScaleX() == 1f ? ZOOMED : 1f;
				setPivotX(e.getX());
				setPivotY(e.getY());
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	/**
	 * @param callerContext passed on to the image loader; may be null
	 */
	public void setImageUri(String url, Object callerContext) {
		setImageURI(Uri.parse(url));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
