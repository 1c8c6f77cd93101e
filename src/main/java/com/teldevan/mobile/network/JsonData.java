/*
 * Builds the JSON bodies of network requests in two steps. Each builder passes alternating key and
 * value strings to params, which turns them into a flat object with null values replaced by empty
 * strings. The caller then hands that object to createJsonData, which wraps it with the stored
 * token and the build's version name. The builders hold no state, and the token is read anew on
 * each createJsonData call, so a token stored later is used by requests built after it.
 */
package com.teldevan.mobile.network;

import com.teldevan.BuildConfig;
import com.teldevan.mobile.utils.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies. createJsonData wraps a call's parameters with the stored token:
 * {"token":"...","version":"1.0.1","data":{...}}. The builders make the parameters of each call.
 */
public class JsonData {

	/**
	 * A null data argument becomes an empty object, so the "data" key is present in every body.
	 */
	public static JSONObject createJsonData(JSONObject data) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("token", AccountUtils.getToken());
		json.put("version", BuildConfig.VERSION_NAME);
		json.put("data", data == null ? new JSONObject() : data);
		return json;
	}

	/**
	 * Arguments must alternate key and value; an odd count fails with an index error at the last
	 * key. Example: params("mobile", null, "type", "1") gives {"mobile":"","type":"1"}, and a
	 * repeated key keeps its last value.
	 */
	private static JSONObject params(String... keysAndValues) throws JSONException {
		JSONObject json = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
		}
		return json;
	}

	public static JSONObject checkCodeJson(String mobile, String type) throws JSONException {
		return params("mobile", mobile, "type", type);
	}

	public static JSONObject addFavorites(String favoritesId, String bizType, String favoritesType) throws JSONException {
		return params("favoritesId", favoritesId, "bizType", bizType, "favoritesType", favoritesType);
	}

	public static JSONObject deleteFavorites(String favoritesId) throws JSONException {
		return params("favoritesId", favoritesId);
	}

	public static JSONObject createSumiteTest(String weddingStyle, String shootingStyle, String shootingScene) throws JSONException {
		return params("weddingStyle", weddingStyle, "shootingStyle", shootingStyle, "shootingScene", shootingScene);
	}

	public static JSONObject loginJsonData(String mobile, String pwd) throws JSONException {
		return params("mobile", mobile, "password", pwd);
	}

	public static JSONObject weixinLogin(String unionid, String openid, String nickName, String sex, String headimgUrl) throws JSONException {
		return params("unionid", unionid, "openid", openid, "nickName", nickName, "sex", sex, "headImgUrl", headimgUrl);
	}

	public static JSONObject forgetPassword(String mobile, String checkCode, String password) throws JSONException {
		return params("mobile", mobile, "checkCode", checkCode, "password", password);
	}

	public static JSONObject updatePassword(String oldPassword, String newPassword) throws JSONException {
		return params("oldPassword", oldPassword, "newPassword", newPassword);
	}

	public static JSONObject createShootingData(String shootingStyle, String shootingScene) throws JSONException {
		return params("shootingStyle", shootingStyle, "shootingScene", shootingScene);
	}

	public static JSONObject createWeddingData(String weddingStyle) throws JSONException {
		return params("weddingStyle", weddingStyle);
	}

	/**
	 * The phone number goes under "mobile", the same key the login and check-code builders use.
	 */
	public static JSONObject bindPhone(String phoneNum, String checkCode) throws JSONException {
		return params("mobile", phoneNum, "checkCode", checkCode);
	}

	public static JSONObject getFavorties(String bizType, String favoritesType) throws JSONException {
		return params("bizType", bizType, "favoritesType", favoritesType);
	}

	public static JSONObject feedBack(String suggestion, String phone, String email, String qq) throws JSONException {
		return params("suggestion", suggestion, "phone", phone, "email", email, "qq", qq);
	}

	public static JSONObject getQiniuToken(String fileName) throws JSONException {
		return params("fileName", fileName);
	}

	/**
	 * The server keys differ from the argument names: the image URL is sent as "photoPath" and the
	 * nickname as "name".
	 */
	public static JSONObject updateUserInfo(String headImgUrl, String sex, String nickName) throws JSONException {
		return params("photoPath", headImgUrl, "sex", sex, "name", nickName);
	}
}
