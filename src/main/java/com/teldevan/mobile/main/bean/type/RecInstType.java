/*
 * Two card kinds, codes "1" and "2", stored in RecInstBean.instType through its setter.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 首页卡片类型：普通案例卡片不设置
 */
public enum RecInstType implements TypeBean
{

	GUANJIA("1", "管家"),
	GENGDUO("2", "更多");

	private RecInstType(String code, String name)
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
