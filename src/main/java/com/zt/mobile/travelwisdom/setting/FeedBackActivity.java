/*
 * Feedback form. The right-hand send button is wired to FeedBackSubmitListener, and submitFeedback
 * checks the text and optional email before starting FeedBackSubmitThread behind a progress
 * dialog.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends TwActivity {
	public EditText suggestEdit;				//意见
	public EditText emailEdit;					//邮箱
	public Handler handler = new FeedBackHandler(this);
	
	/**
	 * 反馈意见提交
	 * 意见不为空保存到首选项里
	 * 检查意见长度及邮箱地址后发送
	 */
	public void submitFeedback() {
		String suggest = suggestEdit.getText().toString().trim();
		if (suggest == null || suggest.length() <= 0) {
			MyUtils.showToast("请输入您的反馈意见");
			return;
		} else {
			// The text is saved to preferences before the length check, so an over-long entry is
			// still kept.
			PerfHelper.setInfo("suggest", suggest );
			// The limit applies after trimming: 500 characters pass and 501 are rejected.
			if (suggest.length()>500) {//设置长度
				MyUtils.showToast("文本超长，请控制在500字以内");
				return;
			}
		}
		// An empty email is allowed; a non-empty one must pass BMapUtil.getEmail.
		String email = emailEdit.getText().toString();
		if (email != null && !"".equals(email) && !BMapUtil.getEmail(email) ) {
			MyUtils.showToast("邮箱地址无效，请重新输入");
			return;
		}
		
		MyUtils.showProcessDialog(this, "正在发送...");
		new FeedBackSubmitThread(this, suggest, email).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);//调用父类Activity方法
		setContentView(R.layout.activity_feed_back);
		
		setRightButton("发送", new FeedBackSubmitListener(FeedBackActivity.this));
		suggestEdit = (EditText)findViewById(R.id.suggest_edittext);
		emailEdit = (EditText)findViewById(R.id.email_address_edittext);
	}
	
}
