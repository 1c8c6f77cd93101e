/*
 * Keeps the signed-in user's fields in HunwjDataStore under fixed keys: updateUserInfo writes them
 * all from a UserDmo, the single update and set methods change one field, the getters read one
 * back, and cleanUserInfo or removeToken drop them. A getter returns "" for a key never written or
 * already removed.
 */
package com.teldevan.mobile.utils;

import com.teldevan.mobile.main.bean.UserDmo;

/**
 * The logged-in account, kept in HunwjDataStore under the keys that MineFragment and
 * UserSettingActivity read directly.
 */
public class AccountUtils {

	/**
	 * Changing any of these key strings leaves values saved under the old key unread, so getToken
	 * and the other getters would return "" for data stored before the change.
	 */
	private static final String TOKEN = "token";
	private static final String MOBILE = "mobile";
	private static final String NICKNAME = "nickname";
	private static final String SEX = "sex";
	private static final String HEAD_URL = "headUrl";
	private static final String PHOTO_PATH = "photoPath";
	private static final String USER_TYPE = "userType";
	private static final String TEST_FLAG = "testFlag";

	/**
	 * Each put commits on its own, so the fields are written one after another rather than as one
	 * batch. A null field clears its key, since SharedPreferences treats putting a null string as
	 * a removal, and its getter then returns "".
	 */
	public static void updateUserInfo(UserDmo user) {
		HunwjDataStore.putString(TOKEN, user.getToken());
		HunwjDataStore.putString(MOBILE, user.getMobile());
		HunwjDataStore.putString(USER_TYPE, user.getType());
		HunwjDataStore.putString(TEST_FLAG, user.getTestFlag());
		updateNickName(user.getName());
		updateSex(user.getSex());
		updateHeadUrl(user.getPhotoUrl());
		updatePhotoPath(user.getPhotoPath());
	}

	public static void cleanUserInfo() {
		// All eight keys are dropped through one editor and a single commit, so they disappear
		// together.
		HunwjDataStore.remove(TOKEN, MOBILE, NICKNAME, SEX, HEAD_URL, PHOTO_PATH, USER_TYPE, TEST_FLAG);
	}

	public static String getToken() {
		return HunwjDataStore.getString(TOKEN);
	}

	public static void removeToken() {
		HunwjDataStore.remove(TOKEN);
	}

	public static String getUserType() {
		return HunwjDataStore.getString(USER_TYPE);
	}

	public static String getHeadImageUrl() {
		return HunwjDataStore.getString(HEAD_URL);
	}

	public static String getHeadPhotoPath() {
		return HunwjDataStore.getString(PHOTO_PATH);
	}

	public static String getTestFlag() {
		return HunwjDataStore.getString(TEST_FLAG);
	}

	public static void setTestFlag(String testFlag) {
		HunwjDataStore.putString(TEST_FLAG, testFlag);
	}

	public static void updateHeadUrl(String headUrl) {
		HunwjDataStore.putString(HEAD_URL, headUrl);
	}

	public static void updatePhotoPath(String photoPath) {
		HunwjDataStore.putString(PHOTO_PATH, photoPath);
	}

	public static void updateNickName(String nickName) {
		HunwjDataStore.putString(NICKNAME, nickName);
	}

	public static void updateSex(String sex) {
		HunwjDataStore.putString(SEX, sex);
	}
}
