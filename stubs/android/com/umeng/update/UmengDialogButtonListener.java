package com.umeng.update;

/**
 * Stand-in for the update service's dialog callback: status 5 is "update now", 6 "later",
 * 7 "ignore this version".
 */
public interface UmengDialogButtonListener {
	void onClick(int status);
}
