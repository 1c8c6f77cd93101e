/*
 * Four kinds with codes "1" to "4" in declaration order, so a position in values() plus one gives
 * the code: position 2 is SERIES, "3".
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 收藏类型，声明顺序即下拉列表顺序
 */
public enum FavoritesType implements TypeBean
{

	INST("1", "案例"),
	STORE("2", "店铺"),
	SERIES("3", "套系"),
	ARTICLE("4", "文章");

	private FavoritesType(String code, String name)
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
