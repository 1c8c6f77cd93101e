/*
 * Password-reset view; adds nothing to CheckCodeView's message and countdown callbacks.
 */
package com.teldevan.mobile.main.user.findpwd.view;

import com.teldevan.mobile.main.common.view.CheckCodeView;

public interface FindPwdView extends CheckCodeView {
	
	
}
