/*
 * Three topic kinds with codes "1" to "3". To look one up, compare a card's type string to getCode
 * with equals.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 发现卡片的专题类型
 */
public enum SpecialType implements TypeBean
{

	DAODIANTIYAN("1", "到店体验"),
	HUNSHIXUEHUI("2", "婚事学会"),
	YOUZHISHOUXUAN("3", "优质首选");

	private SpecialType(String code, String name)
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
