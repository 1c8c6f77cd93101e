/*
 * Contract for a zoom controller. The caller supplies the view and image bounds, passes in touch
 * events and reads back the transform matrix and scale factor. The Listener is told each time the
 * matrix changes.
 */
package com.teldevan.mobile.thirdpart.fresco.zoomview.facebook.samples.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 *	可缩放回调接口
 */
public interface ZoomableController {
	public interface Listener {
		//仿射变换矩阵改变
		void onTransformChanged(Matrix transform);
	}

	//设置缩放控制监听器
	void setListener(Listener listener);

	// 设置视图的边界
	void setViewBounds(RectF viewBounds);

	//设置图片的边界
	void setImageBounds(RectF imageBounds);
	
	//设置缩放控制器状态
	void setEnabled(boolean enabled);

	//检测缩放控制器是否可用
	boolean isEnabled();

	// 获取矩阵缩放比例
	float getScaleFactor();

	// 获取矩阵
	Matrix getTransform();

	// 处理触摸事件,返回true代表处理触摸事件
	boolean onTouchEvent(MotionEvent event);
}
