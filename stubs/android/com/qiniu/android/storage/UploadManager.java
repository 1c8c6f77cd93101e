package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small working replacement for the cloud-storage upload SDK, whose own client cannot be pointed
 * at this machine. put() really sends the file with its key and upload token as a multipart form
 * to the upload host (the stub server here) on a background thread, and reports the server's JSON
 * answer, which carries the stored key, back on the main thread.
 */
public class UploadManager {

	static final String UPLOAD_URL = "http://upload.example/";
	private static final String BOUNDARY = "----upload-boundary-7d93b1";
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * @param options upload options; none are supported, pass null
	 */
	public void put(final File file, final String key, final String token,
			final UpCompletionHandler handler, Object options) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info;
				JSONObject response = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					field(out, "token", token);
					field(out, "key", key);
					out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
							+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
					copy(new FileInputStream(file), out);
					out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
					out.close();
					int status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					copy(in, body);
					if (status == 200) {
						response = new JSONObject(body.toString("UTF-8"));
						info = new ResponseInfo(status, null);
					} else {
						info = new ResponseInfo(status, body.toString("UTF-8"));
					}
				} catch (Exception e) {
					info = new ResponseInfo(-1, e.toString());
				}
				final ResponseInfo result = info;
				final JSONObject answer = response;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handler.complete(key, result, answer);
					}
				});
			}
		}).start();
	}

	private static void field(DataOutputStream out, String name, String value) throws Exception {
		out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		out.write(value.getBytes("UTF-8"));
		out.writeBytes("\r\n");
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws Exception {
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
