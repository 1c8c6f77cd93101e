/*
 * Parses a JSON response string with "code", "data" and "message" fields into a ResultObject, and
 * builds simple checks on top of that parse. Each helper calls initWithJsonStr again, so using
 * several helpers on one string parses it several times. An empty string, bad JSON or any of the
 * three fields missing gives null from the parser, and then null or false from the helpers.
 */
package com.teldevan.mobile.network.parser;

import android.text.TextUtils;

import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.Common;
import com.teldevan.mobile.utils.CustomLog;

import org.json.JSONObject;

public class BaseParser {

	private static String TAG = BaseParser.class.getSimpleName();

	/**
	 * 使用JSON初始化对象
	 */
	public static ResultObject initWithJsonStr(String json_str)  {
		if (Common.isEmpty(json_str))  { 
			CustomLog.i(TAG, "解析json为空"); 
			return null;
		}
		ResultObject resultObject = null;
		try  {
			JSONObject jsonData = new JSONObject(json_str);
			resultObject = new ResultObject();
			// getInt and getString throw when the key is absent, so the catch below turns any
			// missing field into a null result.
			resultObject.setStatus(jsonData.getInt("code"));
			if(jsonData.getString("data")!=null)
				resultObject.setData(jsonData.getString("data"));
			resultObject.setMessage(jsonData.getString("message"));
		} catch (Exception e)  {
			CustomLog.i(TAG, "回传值解析错误:" + e.getMessage());
			resultObject = null;
		}
		return resultObject;
	}

	/**
	 * 获取json串中的message
	 */
	public static String getJsonMessage(String json_str)  {
		ResultObject result = initWithJsonStr(json_str);
		if (result == null) return null;
		return result.getMessage();
	}

	/**
	 * 检测返回码是否正确
	 */
	public static boolean checkJsonCodeException(String json_str)  {
		ResultObject result = initWithJsonStr(json_str);
		if (result == null) {
			return false; 
		}
		// Only code 0 counts as success; any other code, or a string that fails to parse, yields
		// false.
		if (result.getStatus() == 0) { 				// 正确返回
			return true;
		} else { 											// 未正确返回
			return false;
		}
	}

	/**
	 * 检测返回的data是否为空
	 */
	public static boolean checkJsonDataException(String json_str)  {
		ResultObject result = initWithJsonStr(json_str);
		if (result == null) {
			return false;
		}
		// True only when data is present and is the empty string: "data":"" gives true, while
		// "data":"x" gives false.
		if (result.getData() != null && TextUtils.isEmpty(result.getData())) {
			return true;
		} else {
			return false;
		}
	}

}
