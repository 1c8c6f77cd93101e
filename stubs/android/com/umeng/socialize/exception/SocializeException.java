package com.umeng.socialize.exception;

/**
 * Stand-in for the social sign-in service's error type.
 */
public class SocializeException extends Exception {

	public SocializeException(String message) {
		super(message);
	}
}
