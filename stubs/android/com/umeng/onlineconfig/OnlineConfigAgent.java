package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Stand-in for the online-parameter service. updateOnlineConfig fetches the parameters from the
 * parameter server (the stub server on this machine) in the background and keeps them; reads
 * return the kept values, so a change on the server shows from the next start on.
 */
public class OnlineConfigAgent {

	static final String PARAMS_URL = "http://onlineconfig.example/params";
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	public void updateOnlineConfig(Context context) {
		final SharedPreferences store = store(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(PARAMS_URL).openConnection();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
					}
					in.close();
					JSONObject params = new JSONObject(out.toString("UTF-8"));
					SharedPreferences.Editor editor = store.edit().clear();
					for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
						String key = keys.next();
						editor.putString(key, params.getString(key));
					}
					editor.commit();
				} catch (Exception e) {
					// offline: the kept parameters stay as they were
				}
			}
		}).start();
	}

	public String getConfigParams(Context context, String key) {
		return store(context).getString(key, "");
	}

	private static SharedPreferences store(Context context) {
		return context.getApplicationContext().getSharedPreferences("online_config", Context.MODE_PRIVATE);
	}
}
