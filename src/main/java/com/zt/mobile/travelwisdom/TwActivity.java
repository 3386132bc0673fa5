/*
 * Base activity that gives every screen a shared frame. onCreate sets a fixed outer layout, binds
 * the title bar, content, bottom and footer containers, inflates layoutId into the title bar and
 * shows it with a back button. Subclasses set layoutId before super.onCreate to pick another title
 * bar, and their setContentView calls inflate into the content area. The button setters do nothing
 * when the title layout lacks that button, but setTitleText needs the title view to exist.
 */
package com.zt.mobile.travelwisdom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

/**
 * 统一布局的activity
 * <ul>
 * <li>1、标题栏布局</li>
 * <li>2、内容布局</li>
 * <li>3、底部布局</li>
 * </ul>
 */
public class TwActivity extends InstrumentedActivity {
	/**
	 * Title bar layout resource, read by initTitleBar during onCreate, so a change made after
	 * super.onCreate has no effect.
	 */
	public int layoutId =  2130903105;
	/**
	 * Set to this in onCreate; subclasses and listeners use it as their Context.
	 */
	public Context context;
	public DBHelper dbHelper;
	private  LinearLayout titleBar;//标题栏布局
	public  LinearLayout contentLayout;//内容布局
	private  LinearLayout bottomLayout;//底部布局
	private  LinearLayout footerLayout;
	// 标题栏内容
	private Button leftButton;
	private TextView titleView;
	private Button rightButton;
	
	
	/**
	 * Must run after the outer layout is set, since the containers are looked up in it.
	 */
	private void bindViews() { 
		titleBar = (LinearLayout) findViewById(2131362149); 
		contentLayout =(LinearLayout) findViewById(2131362217); 
		bottomLayout =(LinearLayout) findViewById(2131362218); 
		footerLayout =(LinearLayout) findViewById(2131362216); 
		initTitleBar(); 
	}
	

	/**
	 * 设置右侧按钮显示图片
	 * @param d
	 */
	public void setRightButtonBackground(Drawable d) {
		if (rightButton != null) {
			rightButton.setBackgroundDrawable(d);
			// Makes the button square by copying its layout height into its width.
			rightButton.getLayoutParams().width = rightButton.getLayoutParams().height;
		}
	}

	/**
	 * 是否显示标题栏
	 * @param isShow
	 */
	public void setTitleBarVisible(Boolean isShow) {
		if (isShow) {
			titleBar.setVisibility(View.VISIBLE);
			// Showing the bar always resets the left button to the back text and
			// BackClickListener, which overrides any earlier setLeftButton.
			this.setLeftButton(getResources().getString(2131165210), new BackClickListener(this));
		} else {
			titleBar.setVisibility(View.GONE);
		}
	}

	
	/**
	 * 设置右侧按钮
	 * @param rightTxt
	 */
	public void setRightButtonText(String rightTxt) {
		if (rightButton != null ) {
			rightButton.setText(rightTxt);
		}
	}
	
	/**
	 * 设置左侧按钮
	 * @param lftText
	 * @param listener
	 */
	public void setLeftButton(String lftText, View.OnClickListener listener) {
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(lftText);
			leftButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * 是否显示标题栏左侧回退按钮
	 * @param isVisible
	 */
	public void setLeftButtonVisible( boolean isVisible){
		if(leftButton != null) {
			if( isVisible) {
				leftButton.setVisibility(View.VISIBLE);
			} else{
				// INVISIBLE keeps the button's space in the title bar, unlike GONE.
				leftButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	


	
	/**
	 * 设置标题
	 * @param text
	 */
	public void setTitleText(String text ) {
		titleView.setText(text);
	}
	
	
	/**
	 * 为右侧按钮添加标题和监听
	 * @param rightText
	 * @param listener
	 */
	public void setRightButton(String rightText, View.OnClickListener listener) {
		if(rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightText);
			rightButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * 设置右侧按钮布局是否显示，不设置响应事件
	 * @param isVisible
	 */
	public void setRightButtonVisible(boolean isVisible) {
		if (rightButton != null ) {
			if(isVisible){
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	/**
	 * 标题栏
	 */
	public void initTitleBar() {
		// Inflates the chosen title layout into the bar; the setTitleBarVisible(true) call at the
		// end then shows it with the back button.
		this.getLayoutInflater().inflate(layoutId, titleBar);
		leftButton =((Button) titleBar.findViewById(2131362150));
		rightButton =((Button) titleBar.findViewById(2131362152));
		titleView =((TextView) titleBar.findViewById(2131362151));
		if (titleView != null) {
			// The title starts as the activity's own title until setTitleText replaces it.
			titleView.setText(getTitle());
		}
		
		setTitleBarVisible(true);
	}
	

	
	
	
	/**
	 * 设置右侧按钮图片和监听
	 */
	public void setupHomeButton() {
		setRightButtonBackground(getResources().getDrawable(2130837536));
		setRightButton("", new HomeClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Calls the base setContentView for the outer frame; this class's override would inflate
		// into contentLayout, which is still null at this point.
		super.setContentView(2130903149);
		context = this;
		PerfHelper.getPerferences(this); 
		dbHelper = DBHelper.getDBHelper(); 
		bindViews(); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back always finishes the activity here and reports the key as handled.
		if (keyCode ==  KeyEvent.KEYCODE_BACK){
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);	
		}
		return result;
	}
	

	/**
	 * 移除底部子项
	 * @param child
	 */
    public void removeBottomItem(View child) {
    	bottomLayout.removeView(child);
    }
    
	
	/**
	 *  加载activity内容
	 *  @param layoutId
	 */
	@Override
	public void setContentView(int layoutId) {
		// Adds the layout as a child of contentLayout, so repeated calls stack layouts instead of
		// replacing them.
		this.getLayoutInflater().inflate(layoutId, contentLayout);
	}


}
