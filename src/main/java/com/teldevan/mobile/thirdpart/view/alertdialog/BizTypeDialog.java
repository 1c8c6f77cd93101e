/*
 * Shows a centred dialog with three radio buttons, one per BizType, and marks the current type
 * with a checked drawable. Each constructor calls init, which calls show() before sizing the
 * window and setting its content, so the dialog is already visible when construction ends. Tapping
 * a button dismisses the dialog and then passes that type to the listener. When no listener is
 * set, taps do nothing and the dialog stays open.
 */
package com.teldevan.mobile.thirdpart.view.alertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.teldevan.R;
import com.teldevan.mobile.main.bean.type.BizType;

/**
 * 筛选dialog
 */
public class BizTypeDialog extends AlertDialog {
	/** 婚纱摄影 */
	private RadioButton hunshasheying;
	/** 婚礼策划 */
	private RadioButton hunlicehua;
	/** 婚宴酒店 */
	private RadioButton hunyanjiudian;
	
	/**
	 * Null until setOnTypeSelectedListener is called.
	 */
	private OnTypeSelectedListener listener;
	/**
	 * Null when the dialog is built with the cancelable constructor.
	 */
	private BizType bizType; //当前选中的类型

	public BizTypeDialog(Context context, BizType currentBizType) {
		super(context);
		this.bizType = currentBizType;
		init(context);
	}

	protected BizTypeDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public BizTypeDialog(Context context, int theme, BizType currentBizType) {
		super(context, theme);
		this.bizType = currentBizType;
		init(context);
	}

	private void init(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.biztype_dialog,
				null);
		Window window = getWindow();
		// Showing here means callers need not call show(); the size, background and content below
		// are applied to the already visible window.
		show();
		int width = context.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Five sixths of the screen width; for example, 1080 px gives 900 px.
		params.width = (width - width/6);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// A transparent window background leaves only the inflated layout visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setAttributes(params);
		window.setContentView(view);
		
		
		hunshasheying = (RadioButton) view.findViewById(R.id.hunshasheying);
		hunlicehua = (RadioButton) view.findViewById(R.id.hunlicehua);
		hunyanjiudian = (RadioButton) view.findViewById(R.id.hunyanjiudian);

		initCheckedRadio(context);
		hunshasheying.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first closes the dialog before the listener reacts to the choice.
				if(listener != null) {
					dismiss();
					listener.typeSelected(BizType.HUNSHASHEYING);
				}
			}
		});
		hunlicehua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					dismiss();
					listener.typeSelected(BizType.HUNLICEHUA);
				}
			}
		});
		hunyanjiudian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					dismiss();
					listener.typeSelected(BizType.HUNYANJIUDIAN);
				}
			}
		});
	}

	private void initCheckedRadio(Context context) {
		// setCompoundDrawables uses the drawable's own bounds, so they must be set here or nothing
		// would be drawn.
		Drawable drawable = context.getResources().getDrawable(R.drawable.radio_checked);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// The cancelable constructor gives no current type, so no button is marked.
		if (bizType == null) {
			return;
		}
		// A type other than these three marks no button.
		switch (bizType) {
			case HUNSHASHEYING:
				hunshasheying.setCompoundDrawables(null, null, drawable, null);
				break;
			case HUNLICEHUA:
				hunlicehua.setCompoundDrawables(null, null, drawable, null);
				break;
			case HUNYANJIUDIAN:
				hunyanjiudian.setCompoundDrawables(null, null, drawable, null);
				break;
		}
	}

	public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnTypeSelectedListener {
		public void typeSelected(BizType bizType);
	}
}
