package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Fresco's drawee view (the image renderer is not rebuilt here): an ImageView that
 * takes the image Uri without loading it, and keeps a fixed width/height ratio when one is set.
 */
public class SimpleDraweeView extends ImageView {

	private Uri uri;
	private float aspectRatio;

	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageURI(Uri uri) {
		this.uri = uri;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (aspectRatio > 0) {
			setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
		}
	}
}
