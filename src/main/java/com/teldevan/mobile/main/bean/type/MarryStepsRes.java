/*
 * Fixed, ordered set of wedding-planning steps, each carrying a two-digit string code from "01" to
 * "08" and a display name, exposed through the TypeBean getters.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 用来返回结婚流程状态 是TypeBean接口的一个实现类
 */
public enum MarryStepsRes implements TypeBean
{

	DINHUNQI("01", "定婚期"), 
	XUANZUANJIE("02", "选钻饰"), 
	DINJIUDIAN("03", "订酒店"), 
	PAIHUNZHAO("04", "拍婚照"), 
	ZHAOHUNQING("05", "找婚庆"), 
	TIAOLIFU("06", "挑礼服"), 
	GOUHUNPING("07", "购婚品"), 
	DUMIYUE("08", "度蜜月");

	/**
	 * Enum constructors are implicitly private; code and name are assigned once here and never
	 * changed.
	 */
	private MarryStepsRes(String code, String name)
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
