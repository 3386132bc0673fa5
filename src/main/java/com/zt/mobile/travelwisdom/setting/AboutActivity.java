/*
 * About screen that shows the installed version name in its header and opens ShowWebActivity when
 * the protocol text is clicked.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;

/**
 * 关于界面
 */
public class AboutActivity extends TwActivity implements View.OnClickListener {

	private void showVersion() {
		TextView headTv = (TextView) findViewById(R.id.about_head_text_view);
		headTv.setText("Android版本 - " + getVersionName());
	}

	/**
	 * Falls back to 1.0 when the package manager cannot find this package.
	 */
	public String getVersionName() {
		String cVersion = "1.0";
		try {
			cVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return cVersion;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only this id is handled; a click on any other view does nothing here.
			case R.id.protocal_text_view:
				startActivity(new Intent(context, ShowWebActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		showVersion();
	}

}
