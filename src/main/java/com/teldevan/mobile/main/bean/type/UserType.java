/*
 * Names just one user type, with code "2". Any other type string has no constant here and matches
 * nothing.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 用户类型
 */
public enum UserType implements TypeBean
{

	WECHAT("2", "微信用户");

	private UserType(String code, String name)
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
