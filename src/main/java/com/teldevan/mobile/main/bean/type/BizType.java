/*
 * Each constant carries a two-digit code string and a display name. The codes keep their leading
 * zero, so match them with equals.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 业务类型，code与搜索页的bizType参数一致
 */
public enum BizType implements TypeBean
{

	HUNLICEHUA("01", "婚礼策划"),
	HUNYANJIUDIAN("02", "婚宴酒店"),
	HUNSHASHEYING("03", "婚纱摄影");

	private BizType(String code, String name)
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
