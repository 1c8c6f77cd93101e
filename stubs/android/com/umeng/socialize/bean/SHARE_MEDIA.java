package com.umeng.socialize.bean;

/**
 * Stand-in for the social sign-in service's platform names; WeChat is the only one the app uses.
 */
public enum SHARE_MEDIA {
	WEIXIN
}
