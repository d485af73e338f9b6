/*
 * Sends GET and JSON POST requests through one shared OkHttpClient and hands each outcome to a
 * ResultCallBack on a Handler's looper rather than on OkHttp's callback thread. getInstance
 * creates the single instance lazily, get and post build the Request, and sendRequest enqueues it.
 * successMessage and failMessage pack the callback and result into an HttpStruct, whose Message
 * HttpHandle dispatches by its what code. With a null callback the request is still sent, but no
 * result is delivered.
 */
package com.welbebex.utils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

	/**
	 * volatile lets the double-checked locking in getInstance publish the fully built instance to
	 * other threads.
	 */
	private static volatile HttpUtils httpManager;
	private static OkHttpClient client;
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static HttpHandle httpHandle;
	
	private HttpUtils() {
		client = new OkHttpClient();
		// Binds to the looper of the thread that first calls getInstance, so every later callback
		// runs on that thread, whichever thread sent the request.
		httpHandle = new HttpHandle(Looper.myLooper());
	}

	public static HttpUtils getInstance() {
		if (httpManager == null) {
			synchronized (HttpUtils.class) {
				if (httpManager == null) {
					httpManager = new HttpUtils();
				}
			}
		}
		return httpManager;
	}
	
	public <T> void get(String url) {
		get(url, null, null);
	}
	
	public <T> void get(String url, Map<String, Object> params) {
		get(url, params, null);
	}
	
	public <T> void get(String url, ResultCallBack<T> callback) {
		get(url, null, callback);
	}
	
	public <T> void get(String url, Map<String, Object> params, final ResultCallBack<T> callback) {
		try {
			if (params == null) {
				params = new HashMap<String, Object>();
			}
			// Adds the language code only when the caller has not set LC; the caller's own map is
			// modified.
			if (!params.containsKey("LC")) {
				params.put("LC", BaseApplication.APP_STRING_LANGUAGE);
			}
			String httpUrl = builderUrl(url, params);
			LogUtils.i(httpUrl);
			Request request = new Request.Builder().url(httpUrl).build();
			sendRequest(request, callback);
		} catch (Exception ex) {
			ex.printStackTrace();
			failMessage(callback, ex);
		}
	}
	
	public <T> void post(String url, Map<String, Object> params) {
		post(url, params, null);
	}
	
	public <T> void post(String url, Map<String, Object> params, final ResultCallBack<T> callback) {
		try {
			// The whole params map becomes the JSON body; unlike get, no LC entry is added here.
			String json = new Gson().toJson(params);
			RequestBody body = RequestBody.create(JSON, json);
			Request request = new Request.Builder().url(url).post(body).build();
			sendRequest(request, callback);
		} catch (Exception ex) {
			ex.printStackTrace();
			failMessage(callback, ex);
		}
	}
	
	public <T> void sendRequest(Request request, final ResultCallBack<T> callback) {
		// OkHttp calls back on its own thread, so both branches only post to httpHandle.
		client.newCall(request).enqueue(new okhttp3.Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				failMessage(callback, e);
			}
			
			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				if (!response.isSuccessful()) {
					// A non-2xx response is closed without its body being read and is reported as
					// an exception whose message is the status code plus " error!".
					response.close();
					failMessage(callback, new HttpException(response.code()).getException());
				} else {
					// The body text is passed on unparsed as the success content.
					String json = response.body().string();
					successMessage(callback, json);
				}
			}
		});
	}
	
	/**
	 * 请求返回成功
	 * @param callBack
	 * @param content
	 */
	private <T> void successMessage(ResultCallBack<T> callBack, String content) {
		if (callBack != null) {
			HttpStruct<T> httpStruct = new HttpStruct<T>(HttpHandle.SEND_SUCCESS);
			httpStruct.callBack = callBack;
			httpStruct.content = content;
			httpHandle.sendMessage(httpStruct.getMessage());
		}
	}
	
	/**
	 * 请求返回失败
	 * @param callBack
	 * @param ex
	 */
	private <T> void failMessage(ResultCallBack<T> callBack, Exception ex) {
		if (callBack != null) {
			HttpStruct<T> httpStruct = new HttpStruct<T>(HttpHandle.SEND_FAIL);
			httpStruct.callBack = callBack;
			httpStruct.ex = ex;
			httpHandle.sendMessage(httpStruct.getMessage());
		}
	}
	
	class HttpHandle extends Handler
	{
		public static final int SEND_SUCCESS = 1;
		public static final int SEND_FAIL = 2;

		public HttpHandle(Looper looper){
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// msg.what selects succeed or error; the HttpStruct in msg.obj carries the callback
			// and its content or exception.
			HttpStruct httpStruct = (HttpStruct) msg.obj;
			if(httpStruct != null){
				if(msg.what == SEND_SUCCESS){
					httpStruct.callBack.succeed(httpStruct.content);
				}else if(msg.what == SEND_FAIL){
					httpStruct.callBack.error(httpStruct.ex);
				}
			}
		}
	}
	
	/**************************************************
	 * 
	 * | private
	 * 
	 **************************************************/
	
	private class HttpStruct<T>
	{
		private Message msg;
		private Object obj;
		private int state;
		private ResultCallBack<T> callBack;
		private String content;
		private Exception ex;

		public HttpStruct(int state){
			this.msg = new Message();
			this.state = state;
		}

		public Message getMessage() {
			msg.what = state;
			// Points the Message back at this struct so handleMessage can reach the callback and
			// payload.
			msg.obj = this;
			return msg;
		}
	}

	/**************************************************
	 * 
	 * | static
	 * 
	 **************************************************/
	
	public static String builderUrl(String url, Map<String, Object> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}

		StringBuilder preUrl = new StringBuilder(url);

		if (preUrl.indexOf("?") < 0) {
			preUrl.append('?');
		}

		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				preUrl.append('&');
				preUrl.append(entry.getKey());
				preUrl.append('=');
				try {
					// Only values are URL-encoded, and keys go in as given; a null value becomes
					// the text "null".
					preUrl.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		return preUrl.toString().replace("?&", "?");
	}
	
}
