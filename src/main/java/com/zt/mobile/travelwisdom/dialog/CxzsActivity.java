/*
 * Shows the travel helper menu as an expandable list. Five fixed entries are built in code and
 * paired with five empty child lists, and a GroupClickListener reacts to taps on the groups.
 * onCreate sets the layout before calling bindViews, because bindViews looks up the list view
 * inside that layout.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行助手
 */
public class CxzsActivity extends TwActivity 
{
	ExpandableListView groupListView;
	
	ExpandableAdapter adapter;
	
	String title = "";
	
	ArrayList items = new ArrayList();
	
	private List buildGroupItems()
	{
		List array = new ArrayList();
		// The last argument is a type code carried by the entry; the codes are not sequential (0,
		// 10, 1, 2, 7), so an entry's position in the list does not equal its code.
		CxzsMenuItem item1 = new CxzsMenuItem(this, "全省公路路况信息", R.drawable.tourism_information, 0);
		CxzsMenuItem item2 = new CxzsMenuItem(this, "全省公路通行情况", R.drawable.tourism_line, 10);
		CxzsMenuItem item3 = new CxzsMenuItem(this, "综合交通运输信息", R.drawable.tourism_history, 1);
		CxzsMenuItem item4 = new CxzsMenuItem(this, "昆明市交通运输", R.drawable.tourism_tool, 2);
		CxzsMenuItem item5 = new CxzsMenuItem(this, "气象信息服务", R.drawable.tourism_related, 7);

		array.add(item1);
		array.add(item2);
		array.add(item3);
		array.add(item4);
		array.add(item5);
		
		return array;
	}
	
	/**
	 * 设置菜单项
	 */
	public void bindViews(){
    	// The adapter pairs groups with child lists by position, so this list needs one entry for
    	// each of the five menu items.
    	List arrays = new ArrayList(); 	// 每个分组一个空的子项列表
    	arrays.add(new ArrayList());
    	arrays.add(new ArrayList());
    	arrays.add(new ArrayList());
    	arrays.add(new ArrayList());
    	arrays.add(new ArrayList());
    	
    	adapter = new ExpandableAdapter(this, this, buildGroupItems(), arrays);// 自定义列表适配器
    	
    	groupListView = (ExpandableListView)findViewById(R.id.expandableListViewFront);
    	// Removes the default expand arrow from the group rows.
    	groupListView.setGroupIndicator(null);
    	groupListView.setAdapter(adapter);// 为ExpandableListView添加适配器
    	
    	groupListView.setOnGroupClickListener(new GroupClickListener(this));// 菜单点击监听
	}
	
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.expand_view_window);
		
		this.bindViews();
	}

}
