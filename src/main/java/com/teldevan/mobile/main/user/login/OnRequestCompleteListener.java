/*
 * Network request callback: success receives the parsed result, and error receives a message
 * string.
 */
package com.teldevan.mobile.main.user.login;

import com.teldevan.mobile.network.bean.ResultObject;

public interface OnRequestCompleteListener {
	void success(ResultObject object);
	void error(String msg);
}
