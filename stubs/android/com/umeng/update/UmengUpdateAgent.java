package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the app-update service (downloading and installing a package is not rebuilt
 * here). It offers the update in a dialog and reports the button to the listener: 5 update now,
 * 6 later, 7 ignore this version. A forced update offers no "ignore" and cannot be dismissed.
 */
public class UmengUpdateAgent {

	public static final int UPDATE = 5;
	public static final int NOT_NOW = 6;
	public static final int IGNORE = 7;

	private static UmengDialogButtonListener listener;

	public static void setDialogListener(UmengDialogButtonListener dialogListener) {
		listener = dialogListener;
	}

	public static void update(Context context) {
		offer(context, false);
	}

	public static void forceUpdate(Context context) {
		offer(context, true);
	}

	private static void offer(Context context, boolean forced) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage(forced ? "必须更新到新版本才能继续使用" : "有新版本可以更新")
				.setCancelable(!forced)
				.setPositiveButton("立即更新", report(UPDATE))
				.setNegativeButton("以后再说", report(NOT_NOW));
		if (!forced) {
			builder.setNeutralButton("忽略该版", report(IGNORE));
		}
		builder.show();
	}

	private static DialogInterface.OnClickListener report(final int status) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onClick(status);
				}
			}
		};
	}
}
