/*
 * startCountDown and stopCountDown share the timer and the saved text, and a finished timer calls
 * stopCountDown itself.
 */
package com.teldevan.mobile.thirdpart.view.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：开始倒计时后60秒内不可点击，显示剩余秒数；停止后恢复原文字。
 */
public class CountDownButton extends Button {

	private static final long COUNT_DOWN_MILLIS = 60 * 1000;
	private CharSequence normalText;
	private CountDownTimer timer;

	public CountDownButton(Context context) {
		super(context);
	}

	public CountDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startCountDown() {
		// Stopping first restores the original text, so normalText never captures a countdown
		// label.
		stopCountDown();
		normalText = getText();
		setEnabled(false);
		timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up: 59,400 ms left shows 60.
				setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				stopCountDown();
			}
		}.start();
	}

	public void stopCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			setText(normalText);
		}
		// The button is re-enabled even when no countdown was running.
		setEnabled(true);
	}
}
