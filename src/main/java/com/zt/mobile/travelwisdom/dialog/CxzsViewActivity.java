/*
 * Shows travel information of one type in a WebView, under a row of up to five tabs that switch
 * between the types of the same group. The "type", "gtype" and "name" extras set the starting
 * type, the tab labels and tags, and the title; each tab's tag is the type that tab loads. Each
 * load is chosen by whether responseCache already holds currentType: an uncached type runs
 * AnnouncementDatesTask and a cached one runs AnnouncementTask. The package-private methods below
 * let other classes in this package update the screen, and showEmpty also dismisses the progress
 * dialog that each load opens.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出行信息查看页面，通过顶部标签切换信息类型
 */
public class CxzsViewActivity extends TwActivity implements View.OnClickListener
{
	int type;   		// 请求的信息类型
	int gtype;			// 请求来源,对应 gridview上的类型
	String name; 		// 标题
	
	
	
	
	/**
	 * Starts equal to type and changes on each tab tap; it is the key into responseCache and
	 * decides which link showEmpty shows.
	 */
	int currentType;
	
	
	WebView webView;
	
	
	
	
	View sectionView; //普通类型的顶部标签栏
	
	Button btnTabOne;
	Button btnTabTwo;
	Button btnTabThree;
	Button btnTabFour;
	Button btnTabFive;
	Button selectedTab;
	
	PopupWindow popupWindow;
	ListView popupList;
	AnnouncementDatesAdapter itemAdapter;
	
	
	Map dataMap = new HashMap();
	
	
	/**
	 * Lookups pass currentType, which autoboxes to Integer, so entries must be stored under
	 * Integer keys for containsKey to find them.
	 */
	Map responseCache = new HashMap(); //Response Cache Map
	
	
	/**
	 * Returns "" for a missing key (the JSONException case), for an empty value, and for the text
	 * "null" that getString gives for a JSON null, so callers never receive null or the word null.
	 */
	final String getJsonString(JSONObject obj, String key)
	{
		String tmp = "";
		try {
			tmp = obj.getString(key);
			if (null == tmp || "".equals(tmp) || "null".equals(tmp))
				return "";
			return tmp;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	private void bindViews()
	{
		this.webView = (WebView)this.findViewById(R.id.cscxwebview);
		sectionView = findViewById(R.id.cscxSection);
		
		btnTabOne = (Button)findViewById(R.id.btnTabOne);
		btnTabTwo = (Button)findViewById(R.id.btnTabTwo);
		btnTabThree = (Button)findViewById(R.id.btnTabThree);
		btnTabFour = (Button)findViewById(R.id.btnTabFour);
		btnTabFive = (Button)findViewById(R.id.btnTabFive);
				
		Intent intent = this.getIntent();
		// A missing extra becomes -1. A gtype of -1 falls into the default case, which hides the
		// tab bar and skips tab highlighting.
		this.type = intent.getIntExtra("type", -1);
		this.gtype = intent.getIntExtra("gtype", -1);
		this.name = intent.getStringExtra("name");
		this.currentType = type;
		//设置菜单项显示内容
		switch(gtype) {
		case 0: // 高速公路信息
			// The highway group uses only the two outer tabs, tagged 8 and 9, so both the left and
			// right tab shapes are still shown.
			btnTabTwo.setVisibility(View.GONE);
			btnTabThree.setVisibility(View.GONE);
			btnTabFour.setVisibility(View.GONE);
			btnTabOne.setText("高速公路");
			btnTabOne.setTag(8);
			btnTabFive.setText("干线公路"); 
			btnTabFive.setTag(9);
			break;
		case 1: // 交通运输信息
			// The transport group hides tab four and puts water transport on tab five, tagged 1 to
			// 4.
			btnTabFour.setVisibility(View.GONE);
			btnTabOne.setText("道路运输");
			btnTabOne.setTag(1);
			btnTabTwo.setText("铁路运输");
			btnTabTwo.setTag(2);
			btnTabThree.setText("民航运输");
			btnTabThree.setTag(3);
			btnTabFive.setText("水路运输");
			btnTabFive.setTag(4);
			break;
		case 2: // 昆明市交通运输
			btnTabOne.setText("城市道路");
			btnTabOne.setTag(11);
			btnTabTwo.setText("城市通行");
			btnTabTwo.setTag(12);
			btnTabThree.setText("公  交  车");
			btnTabThree.setTag(13);
			btnTabFour.setText("轨道交通");
			btnTabFour.setTag(14);
			btnTabFive.setText("出  租  车");
			btnTabFive.setTag(15);
			break;
		default:
			sectionView.setVisibility(View.GONE);
			break;
		}
		
		// Highlights the tab whose tag equals the starting type. For example, type 13 selects tab
		// three; a type with no case here leaves every tab unhighlighted.
		if(gtype != -1){
			switch(type){
				case 1:
				case 8:
				case 11:
					selectedTab = btnTabOne;
					btnTabOne.setBackgroundResource(R.drawable.tab_left_pressed);
					break;
				case 2:
				case 12:
					selectedTab = btnTabTwo;
					btnTabTwo.setBackgroundResource(R.drawable.tab_center_pressed);
					break;
				case 3:
				case 13:
					selectedTab = btnTabThree;
					btnTabThree.setBackgroundResource(R.drawable.tab_center_pressed);
					break;
				case 14:
					selectedTab = btnTabFour;
					btnTabFour.setBackgroundResource(R.drawable.tab_center_pressed);
					break;
				case 4:
				case 9:
				case 15:
					selectedTab = btnTabFive;
					btnTabFive.setBackgroundResource(R.drawable.tab_right_pressed);
					break;
			}
		}
		
		
		this.setTitleText(name);
	}
	
	final void loadData()
	{
		// A type seen for the first time goes through AnnouncementDatesTask; a type already in
		// responseCache goes straight to AnnouncementTask.
		if (!responseCache.containsKey(currentType))
			new AnnouncementDatesTask(this).execute();
		else {
			new AnnouncementTask(this).execute();
		}
	}
	
    final void applyResultPayload(String result)
    {
    	// Takes the last five characters of the result as the right button's text, so the result
    	// must be at least five characters long.
    	String resultCode = result.substring(result.length()-5, result.length());
    	this.setRightButtonText(resultCode);
    }
    
    final void showEmpty()
    {
    	String msg = "";
    	// Only types 1 and 2 get a link on the empty page; every other type passes an empty
    	// message.
    	if (1 == currentType) {
    		msg = "<a href='http://www.4006510871.cn/ynpay/ticket/index.html'>昆明公路客运票务网</a>";
    	}
    	else if (currentType == 2) {
    		msg = "<a href='http://www.12306.cn'>中国铁路客户服务中心12306</a>";
    	}
    	
    	ArticleHtmlBuilder.buildPage(this.context, msg, "信息未添加", "");
   	    this.webView.loadUrl("file:///android_asset/no_data.html");
    	// Closes the progress dialog opened before the load, since an empty result ends that load.
    	MyUtils.dismissProcessDialog();
    }
    
    final void showLoadError()
    {
    	MyUtils.showToast(R.string.load_failed_message);
    	MyUtils.dismissProcessDialog();
    }
    
    final void showPublishDate()
    {
    	// Replaces the right button with a "发布日期" button whose taps MenuClickListener handles.
    	MenuClickListener listen = new MenuClickListener(this);
    	this.setRightButton("发布日期", listen);
    }
    

    public void onClick(View v)
    {
    	int id = v.getId();
    	// Tapping the tab that is already selected does nothing, so no reload is started.
    	if (this.selectedTab.getId() == id) return;
    	
    	
    	switch(id){
    	// Each case draws exactly one tab as pressed and resets the others, keeping the left,
    	// center and right shapes by position.
    	case R.id.btnTabOne:
    		this.btnTabOne.setBackgroundResource(R.drawable.tab_left_pressed);
    		this.btnTabTwo.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabThree.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFour.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFive.setBackgroundResource(R.drawable.tab_right_dfl);
    		selectedTab = this.btnTabOne;
    		break;
    	case R.id.btnTabTwo:
    		this.btnTabOne.setBackgroundResource(R.drawable.tab_left_dfl);
    		this.btnTabTwo.setBackgroundResource(R.drawable.tab_center_pressed);
    		this.btnTabThree.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFour.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFive.setBackgroundResource(R.drawable.tab_right_dfl);
    		selectedTab = this.btnTabTwo;
    		break;
    	case R.id.btnTabThree:
    		this.btnTabOne.setBackgroundResource(R.drawable.tab_left_dfl);
    		this.btnTabTwo.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabThree.setBackgroundResource(R.drawable.tab_center_pressed);
    		this.btnTabFour.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFive.setBackgroundResource(R.drawable.tab_right_dfl);
    		selectedTab = this.btnTabThree;
    		break;
    	case R.id.btnTabFour:
    		this.btnTabOne.setBackgroundResource(R.drawable.tab_left_dfl);
    		this.btnTabTwo.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabThree.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFour.setBackgroundResource(R.drawable.tab_center_pressed);
    		this.btnTabFive.setBackgroundResource(R.drawable.tab_right_dfl);
    		selectedTab = this.btnTabFour;
    		break;
    	case R.id.btnTabFive:
    		this.btnTabOne.setBackgroundResource(R.drawable.tab_left_dfl);
    		this.btnTabTwo.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabThree.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFour.setBackgroundResource(R.drawable.tab_center_dfl);
    		this.btnTabFive.setBackgroundResource(R.drawable.tab_right_pressed);
    		selectedTab = this.btnTabFive;
    		break;
    	}
    	
    	// After a tab change, a later back press no longer calls dismiss on the earlier popup.
    	this.popupWindow = null;
    	// The tapped tab's tag is the new type; this value is then used for the cache lookup and
    	// the load.
    	this.currentType = Integer.parseInt(v.getTag().toString());
		MyUtils.showProcessDialog(this.context, "正在查询...");
		// For a cached type, the stored result updates the right button at once, before the
		// reload.
		if (this.responseCache.containsKey(this.currentType)){
			this.applyResultPayload((String)this.responseCache.get(this.currentType));
		}
		// Blanks the WebView so the previous type's page is not left showing while the new one
		// loads.
		this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		this.loadData();
    }
    
    
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.cscx_view_window);
		
		this.bindViews();
		MyUtils.showProcessDialog(this.context, "正在查询...");
		this.loadData();
	}
	/**
	 * Back dismisses any popup, closes the activity and reports the key as handled; all other keys
	 * go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (this.popupWindow != null)
			{
				this.popupWindow.dismiss();
				this.popupWindow = null;
			}
			finish();
		}else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
}
