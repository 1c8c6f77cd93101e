package com.teldevan.mobile.network.bean;

/**
 * One server reply: status 0 is success, data is the payload as JSON text, message is readable.
 */
public class ResultObject {

	private int status;
	private String data;
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
