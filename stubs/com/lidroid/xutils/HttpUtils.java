/*
 * Stand-in for xUtils 2's HttpUtils (not served): send() makes the real request with
 * HttpURLConnection (so the JVM's proxy settings apply) on its own thread and answers on
 * the main thread: the body on 2xx, else onFailure with the reason.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	@SuppressWarnings("unchecked")
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<T> callBack) {
		new Thread(() -> {
			String body = null, error;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod(method.name());
				error = conn.getResponseCode() + " " + conn.getResponseMessage();
				if (conn.getResponseCode() / 100 == 2) {
					body = new String(conn.getInputStream().readAllBytes(), "UTF-8");
				}
			} catch (Exception e) {
				error = e.toString();
			}
			final String result = body, reason = error;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (result != null) {
					callBack.onSuccess(new ResponseInfo<T>((T) result));
				} else {
					callBack.onFailure(new HttpException(reason), reason);
				}
			});
		}).start();
	}
}
