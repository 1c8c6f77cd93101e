/*
 * Contract for types that supply a display name and a string code, implemented by MarryStepsRes.
 */
package com.teldevan.mobile.main.bean.type;

/**
 * 用来返回结婚流程状态
 */
public interface TypeBean
{

	public String getName();

	public String getCode();

}
