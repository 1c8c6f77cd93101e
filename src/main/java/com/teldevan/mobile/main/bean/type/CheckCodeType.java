/*
 * Two purposes, each with a one-character code string and a display name read through getCode and
 * getName.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 验证码用途
 */
public enum CheckCodeType implements TypeBean
{

	FORGET_PASSWORD("1", "忘记密码"),
	WECHAT_BIND_MOBILE("2", "微信用户绑定手机");

	private CheckCodeType(String code, String name)
	{
		this.code = code;
		this.name = name;
	}

	private String name;

	private String code;

	public String getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}

}
