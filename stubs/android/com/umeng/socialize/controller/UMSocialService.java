package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the social sign-in service (WeChat is not reachable here). Authorising always
 * succeeds, and the platform info is this device's own WeChat identity: a union id made once and
 * kept, with a plain nickname. Callbacks arrive on the main thread, as the real service's do.
 */
public class UMSocialService {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final Bundle value = new Bundle();
		value.putString("uid", identity(context));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onComplete(value, platform);
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		String unionid = identity(context);
		final Map<String, Object> info = new HashMap<String, Object>();
		info.put("unionid", unionid);
		info.put("openid", "o" + unionid);
		info.put("nickname", "微信用户");
		info.put("sex", 0);
		info.put("headimgurl", "");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(200, info);
			}
		});
	}

	private static String identity(Context context) {
		SharedPreferences store = context.getSharedPreferences("wechat_identity", Context.MODE_PRIVATE);
		String unionid = store.getString("unionid", null);
		if (unionid == null) {
			unionid = UUID.randomUUID().toString().replace("-", "");
			store.edit().putString("unionid", unionid).commit();
		}
		return unionid;
	}
}
