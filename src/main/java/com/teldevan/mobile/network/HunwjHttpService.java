package com.teldevan.mobile.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.HunwjApplication;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.network.parser.BaseParser;
import com.teldevan.mobile.utils.AccountUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Posts JSON bodies through the app's Volley queue. A reply with code 0 goes to success, any other
 * code or a failure to error with a readable message. Code TOKEN_OVERDUE_CODE means the stored
 * token is no longer valid: it is dropped and Constant.TOKEN_OVERDUE raised.
 */
public class HunwjHttpService {

	public static final int TOKEN_OVERDUE_CODE = 2;
	private static HunwjHttpService instance;

	public static HunwjHttpService getVolleySingleton() {
		if (instance == null) {
			instance = new HunwjHttpService();
		}
		return instance;
	}

	public void sendPostRequest(String url, final JSONObject body, final OnRequestCompleteListener listener) {
		Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.error("网络连接失败，请检查网络后重试");
			}
		}) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}

			@Override
			public byte[] getBody() {
				try {
					return body.toString().getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					return null;
				}
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String text;
				try {
					text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					text = new String(response.data);
				}
				return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			protected void deliverResponse(String response) {
				ResultObject result = BaseParser.initWithJsonStr(response);
				if (result == null) {
					listener.error("服务器返回数据错误");
				} else if (result.getStatus() == 0) {
					listener.success(result);
				} else {
					if (result.getStatus() == TOKEN_OVERDUE_CODE) {
						AccountUtils.removeToken();
						Constant.TOKEN_OVERDUE = true;
					}
					listener.error(result.getMessage());
				}
			}
		};
		// A POST is never sent twice: a timeout reports an error instead of retrying.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
		request.setShouldCache(false);
		HunwjApplication.getRequestQueueInstance(HunwjApplication.instance).add(request);
	}
}
