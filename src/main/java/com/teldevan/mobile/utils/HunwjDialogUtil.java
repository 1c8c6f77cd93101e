/*
 * Shows a progress dialog held in one static field, short toasts, and alert dialogs with an
 * optional icon and buttons. showLoadingDialog and cancelLoading share the field: a new dialog
 * first closes the old one, and cancelLoading clears the field even when the dialog is already
 * gone.
 */
package com.teldevan.mobile.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * One loading dialog at a time: showing a new one closes the previous one.
 */
public class HunwjDialogUtil {

	private static ProgressDialog loadingDialog;

	public static void showLoadingDialog(Context context, String msg) {
		cancelLoading();
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage(msg);
		// Touches outside the dialog leave it open.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public static void cancelLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Cleared even when the dialog was already dismissed some other way, so the next show
		// starts from nothing.
		loadingDialog = null;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * iconId -1 means no icon; a null button text leaves that button out.
	 */
	public static AlertDialog showErrorDialog(Context context, int iconId, String title, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener,
			String negativeText, DialogInterface.OnClickListener negativeListener,
			String neutralText, DialogInterface.OnClickListener neutralListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		if (iconId != -1) {
			builder.setIcon(iconId);
		}
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, positiveListener);
		}
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		if (neutralText != null) {
			builder.setNeutralButton(neutralText, neutralListener);
		}
		// show builds and displays the dialog and returns it, so the caller can dismiss it later.
		return builder.show();
	}
}
