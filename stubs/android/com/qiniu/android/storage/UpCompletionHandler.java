package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Part of the upload replacement (see UploadManager): called on the main thread when an upload
 * ends; response is null when the upload failed.
 */
public interface UpCompletionHandler {
	void complete(String key, ResponseInfo info, JSONObject response);
}
