/*
 * Posts form parameters to a URL and returns the response body as a string, or null on any
 * failure. Each call creates its own client, sets the connect and read timeouts, and shuts the
 * client down in finally so its connections never outlive the call.
 */
package com.garvinor.ddh.update;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpRequestUtil {

	public static String getSourceResult(String url,Map<String, String> paramMap, Context mContext) {
		String sResult = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPostRequest = new HttpPost(url);  
            List<NameValuePair> httpParams = new ArrayList<NameValuePair>();  
            // With a null or empty map no entity is set, so the POST goes out without a body;
            // otherwise the values are sent UTF-8 form encoded.
            if(paramMap != null && !paramMap.isEmpty()){
            	for(Iterator<Map.Entry<String, String>> it = paramMap.entrySet().iterator();it.hasNext();){
            		Map.Entry<String, String> entry = it.next();
            		String key = entry.getKey();
            		String value = entry.getValue();
            		httpParams.add(new BasicNameValuePair(key, value));  
            	}
            	httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, "UTF-8"));
            }
            
			// On a CMWAP network the request is routed through a fixed proxy on port 80.
			if(IntentUtil.getNetType(mContext).equals("CMWAP")){
				HttpHost proxy = new HttpHost("10.0.0.172", 80);
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			//设置连接、响应超时
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
			// Both values are in milliseconds: 6000 allows six seconds to connect and six seconds
			// of silence between reads.
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 6000);
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);
			// Any status other than 200 leaves sResult null, so callers cannot tell an error
			// status from a network failure or an exception.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				sResult = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return sResult;
	}
}
