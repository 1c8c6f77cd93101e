/*
 * Process-wide setup: initialises Fresco with the app's pipeline config and exposes the
 * application and a shared Volley request queue through static fields.
 */
package com.teldevan.mobile.main;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.teldevan.mobile.thirdpart.fresco.FrescoConfig;

public class HunwjApplication extends Application {

	public static RequestQueue mQueue;
	public static HunwjApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();

		Fresco.initialize(this, FrescoConfig.getImagePipelineConfig(this));
		instance = this;

	}

	/**
	 * Built lazily from the first caller's context. Later calls return the same queue and ignore
	 * the context they pass.
	 */
	public static RequestQueue getRequestQueueInstance(Context context) {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context);
		}
		return mQueue;
	}

}
