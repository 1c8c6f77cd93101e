package com.qiniu.android.http;

/**
 * Part of the upload replacement (see UploadManager): the HTTP outcome of one upload.
 */
public final class ResponseInfo {

	public final int statusCode;
	public final String error;

	public ResponseInfo(int statusCode, String error) {
		this.statusCode = statusCode;
		this.error = error;
	}

	@Override
	public String toString() {
		return "{statusCode:" + statusCode + ", error:" + error + "}";
	}
}
