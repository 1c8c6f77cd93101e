/*
 * Same codes and names as BizType, plus "00" first for the all option. values() follows
 * declaration order, so inserting a constant shifts every later position.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 收藏的业务类型，声明顺序即下拉列表顺序
 */
public enum FavoritesBizType implements TypeBean
{

	QUANBU("00", "全部"),
	HUNLICEHUA("01", "婚礼策划"),
	HUNYANJIUDIAN("02", "婚宴酒店"),
	HUNSHASHEYING("03", "婚纱摄影");

	private FavoritesBizType(String code, String name)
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
