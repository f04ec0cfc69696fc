/*
 * Shows a splash screen for three seconds, then opens the welcome flow on first install or the
 * main screen otherwise. onCreate picks the splash image from the stored imgUrl and version values
 * and falls back to the bundled welcome drawable. It also starts the free-WiFi auto login. When
 * the delay ends, getBootImgVersion posts a request whose JSON reply overwrites those two values,
 * so a new image only appears on a later launch.
 */
package com.garvinor.ddh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.garvinor.ddh.MainActivity;
import com.garvinor.ddh.R;
import com.garvinor.ddh.app.MyApplication;
import com.garvinor.ddh.utils.SharedPreferUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class AppStartActivity extends Activity{
	private ImageView iv_boot_page;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appstart);
		iv_boot_page=this.findViewById(R.id.iv_boot_image);
		// The timer is scheduled first, but the stored values below are still read well before
		// getBootImgVersion can replace them.
		go();
		String version=SharedPreferUtil.read(this, "version");
		// Both keys must be non-empty; if either is missing the bundled image is shown instead.
		if(TextUtils.isEmpty(version)||TextUtils.isEmpty(SharedPreferUtil.read(this, "imgUrl"))){
			iv_boot_page.setImageResource(R.drawable.welcome);
		}else{
			MyApplication.getInstance().displayImage( SharedPreferUtil.read(this, "imgUrl"), iv_boot_page);
		}
		//自动登录
		AutoLoginUtils.autoLogin(getBaseContext());
	}

	public void go() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				getBootImgVersion();
				Intent intent = null;
				String isFirst = SharedPreferUtil.read(getApplicationContext(),
						"first_install");
				// Any non-empty first_install value counts as a returning user.
				if (TextUtils.isEmpty(isFirst)) {
					// 第一次进入应用
					intent = new Intent(AppStartActivity.this, WelcomeActivity.class);
				} else {
					intent = new Intent(AppStartActivity.this, MainActivity.class);
				}
				if (intent != null) {
					startActivity(intent);
					finish();
				}
			}
		}, 3000);
	}
	public void getBootImgVersion(){
		HttpUtils http=new HttpUtils();
		String url="http://m.shop.example/mobileService/showBootImg.htm";
		http.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("失败，错误原因:"+arg1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An empty body or "{}" leaves the previously stored image and version untouched.
				if(!TextUtils.isEmpty(responseInfo.result)&&!TextUtils.equals(responseInfo.result, "{}")){
					try{
					Gson gson=new Gson();
					ImgVersion iv=gson.fromJson(responseInfo.result, ImgVersion.class);
					SharedPreferUtil.write(AppStartActivity.this, "imgUrl", iv.imgUrl);
					SharedPreferUtil.write(AppStartActivity.this, "version", iv.version);
					}catch(Throwable e){
						System.out.println("获取图片版本失败");
					}
				}
				
			}
		});
	}
	
}
