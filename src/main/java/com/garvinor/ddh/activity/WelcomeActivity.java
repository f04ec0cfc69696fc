/*
 * Shows the start screen; the start button records the first-install flag and then switches to
 * MainActivity.
 */
package com.garvinor.ddh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garvinor.ddh.MainActivity;
import com.garvinor.ddh.R;
import com.garvinor.ddh.utils.SharedPreferUtil;

/**
 * 欢迎页：首次安装时显示，点击按钮后进入主界面，以后不再显示
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		findViewById(R.id.btn_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the flag is stored before MainActivity starts.
		SharedPreferUtil.write(this, "first_install", "1");
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
