package com.teldevan.mobile.utils;

import com.teldevan.mobile.main.test.model.ItemBean;
import com.teldevan.mobile.main.test.model.SubmitTestResult;

import java.util.List;

/**
 * Keeps the last style-test result. The home searches send its style names, each category's names
 * joined with spaces in the order the server ranked them.
 */
public class TestResultUtils {

	private static final String TEST_RESULT = "testResult";

	public static void saveTestResult(SubmitTestResult result) {
		HunwjDataStore.putString(TEST_RESULT, GsonUtils.convertToJson(result));
	}

	/**
	 * null while no test has been taken.
	 */
	public static SubmitTestResult getTestResult() {
		String json = HunwjDataStore.getString(TEST_RESULT);
		return StringUtils.isEmpty(json) ? null : GsonUtils.convertToObject(json, SubmitTestResult.class);
	}

	public static String getWeddingStyle() {
		SubmitTestResult result = getTestResult();
		return result == null ? "" : joinNames(result.getWeddingStyleList());
	}

	public static String getShootingStyle() {
		SubmitTestResult result = getTestResult();
		return result == null ? "" : joinNames(result.getShootingStyleList());
	}

	public static String getShootingScene() {
		SubmitTestResult result = getTestResult();
		return result == null ? "" : joinNames(result.getShootingSceneList());
	}

	private static String joinNames(List<ItemBean> items) {
		StringBuilder names = new StringBuilder();
		if (items != null) {
			for (ItemBean item : items) {
				names.append(names.length() == 0 ? "" : " ").append(item.getName());
			}
		}
		return names.toString();
	}
}
