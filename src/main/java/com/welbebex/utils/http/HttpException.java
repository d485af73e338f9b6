/*
 * Carries an HTTP failure as a serializable value rather than a throwable: an inner Exception
 * holds the message, and responseCode holds the status, or -1 when it wraps an existing exception.
 */
package com.welbebex.utils.http;

import java.io.Serializable;

public class HttpException implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	
	private Exception ex = null;

	private int responseCode;

	public HttpException() {
		ex = new Exception();
	}

	public HttpException(int code) {
		responseCode = code;
		// Status 404, for example, gives the message "404 error!".
		ex = new Exception(code + " error!");
	}

	public HttpException(int code, String e) {
		responseCode = code;
		ex = new Exception(e);
	}

	public HttpException(Exception e) {
		responseCode = -1;
		ex = e;
	}

	public String getMessage() {
		return ex.getMessage();
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	
	public Exception getException() {
		return ex;
	}
}
