package com.welbebex.utils.http;

/**
 * error defaults to a no-op, so only succeed must be overridden.
 */
public abstract class ResultCallBack<T> {
	/**
	 * 请求正常
	 * @param element
	 */
	public abstract void succeed(T element);
	/**
	 * 请求异常
	 * @param ex
	 */
	public void error(Exception ex) {
	}
}
