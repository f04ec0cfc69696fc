/*
 * Detects the hotspot WiFi and logs the device in with the stored phone number. autoLogin matches
 * the network by SSID or by a gateway address rebuilt with long2ip. It then probes a public page
 * on a background task without following redirects. A 301 or 302 answer means the portal
 * intercepted the probe, so a GET is sent to the login endpoint on the gateway's port 88. Toasts
 * report each outcome.
 */
package com.garvinor.ddh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garvinor.ddh.utils.SharedPreferUtil;
import com.garvinor.ddh.utils.TipsUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;

public class AutoLoginUtils {
	private static final String WIFI_NAME="免费WIFI";
	private static final String GETWAY_IP="192.168.88.1";
	@SuppressLint("SimpleDateFormat")
	public static void autoLogin(final Context context){
		long getewayIpL;
		String getewayIpS;
		WifiManager wifiMgr=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info=wifiMgr.getConnectionInfo();
		String ssid=null;
		if(info!=null) ssid=info.getSSID();
		DhcpInfo dhcpInfo=wifiMgr.getDhcpInfo();
		getewayIpL=dhcpInfo.gateway;
		getewayIpS=long2ip(getewayIpL);
		// An empty SSID skips everything even when the gateway matches; contains also matches an
		// SSID wrapped in quotes.
		if(!TextUtils.isEmpty(ssid)&&(ssid.contains(WIFI_NAME)||TextUtils.equals(getewayIpS, GETWAY_IP))){
			TipsUtil.showInf(context, "已连接免费WIFI");
    		AsyncTask<String, Object, Boolean> task=new AsyncTask<String, Object, Boolean>() {
    			@Override
    			protected Boolean doInBackground(String... params) {
    				// a redirect means the hotspot portal has not authenticated this device yet
    				boolean flag=true;
    				try{	
    					URL url=new URL(params[0]);
    					HttpURLConnection httpUrlConnection=(HttpURLConnection) url.openConnection();
    					// Redirects must stay unfollowed, or the portal's 302 would be replaced by
    					// the status of the final page.
    					httpUrlConnection.setInstanceFollowRedirects(false);
    					httpUrlConnection.setConnectTimeout(3000);
    					int returnCode=httpUrlConnection.getResponseCode();
    					httpUrlConnection.disconnect();
    					if(returnCode==302||returnCode==301){
    						flag=false;
    					}
    				}catch(Throwable e){
    					TipsUtil.showInf(context, "访问异常："+e.getMessage());
    				}
    				if(!flag){
    					String phoneNumber=SharedPreferUtil.read(context, "phone");
    					HttpUtils http=new HttpUtils();
    					String loginUrl=String.format("http://%s:88/app?phone=%s", GETWAY_IP, phoneNumber);
    					http.send(HttpRequest.HttpMethod.GET, loginUrl, new RequestCallBack<String>() {

    						@Override
    						public void onFailure(HttpException arg0, String arg1) {
    							TipsUtil.showInf(context, "WIFI认证失败");
    						}
    						@Override
    						public void onSuccess(ResponseInfo<String> responseInfo) {
    							TipsUtil.showInf(context, "欢迎光临");
    						}
    					});
    				}
    				return flag;
    			}
    		};
    		task.execute("http://www.sina.cn");
		}
	}
	public static String long2ip(long ip) {   
	    StringBuffer sb = new StringBuffer();   
	    sb.append(String.valueOf(ip&0xff));   
	    sb.append('.');   
	    sb.append(String.valueOf((ip>>8)&0xff));   
	    sb.append('.');   
	    sb.append(String.valueOf((ip>>16)&0xff));   
	    sb.append('.');   
	    sb.append(String.valueOf((ip>>24)&0xff));   
	    return sb.toString();   
	}  
}
