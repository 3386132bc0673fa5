/*
 * Shows the sub-options of one travel helper group. The "type" extra picks which section of the
 * layout becomes visible and which list of CxzsItemInfo entries is built, and the "gname" extra
 * becomes the title. A tap reads the tapped view's tag as an index into that list and opens
 * CxzsViewActivity with the entry's type, the group type and the group name, then closes this
 * screen.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分组类型显示对应的子项视图
 */
public class CxzsItemActivity extends TwActivity implements View.OnClickListener
{
	List items;
	
	int type = 0; 
	String name = "";
	
	private void bindViews()
	{
		// For any type other than 0, 1 or 2, no section is shown and no item list is built.
		switch(this.type)
		{
			case 0:
				this.findViewById(R.id.highway).setVisibility(View.VISIBLE);
				buildHighwayItems();
				break;
			case 1:
				this.findViewById(R.id.road).setVisibility(View.VISIBLE);
				this.findViewById(R.id.roadeffect).setVisibility(View.VISIBLE);
				buildRoadItems();
				break;
			case 2:
				this.findViewById(R.id.citytransport).setVisibility(View.VISIBLE);
				buildCityItems();
				break;
		}
	}
	
	private void buildRoadItems()
	{
		this.items = new ArrayList();
		
		// The last argument is the info type sent on to CxzsViewActivity; it matches the tab tags
		// used there: 1 to 4 for transport, 8 and 9 for highways, 11 to 15 for the city.
		CxzsItemInfo item1 = new CxzsItemInfo(this, "道路运输", 2130837631, 1);
		CxzsItemInfo item2 = new CxzsItemInfo(this, "铁路运输", 2130837638, 2);
		CxzsItemInfo item3 = new CxzsItemInfo(this, "民航运输", R.drawable.cxzs_rst_flight, 3);
		CxzsItemInfo item4 = new CxzsItemInfo(this, "水路运输", R.drawable.cxzs_rst_shipping, 4);
		
		// onClick uses the tag value as a position in this list, so the adds must stay in the same
		// order as the section's tagged views.
		this.items.add(item1);
		this.items.add(item2);
		this.items.add(item3);
		this.items.add(item4);
	}
	
	private void buildHighwayItems()
	{
		this.items = new ArrayList();
		
		CxzsItemInfo item1 = new CxzsItemInfo(this, "高速公路", 2130837634, 8);
		CxzsItemInfo item2 = new CxzsItemInfo(this, "干线公路", 2130837635, 9);
		
		this.items.add(item1);
		this.items.add(item2);
	}
	
	private void buildCityItems()
	{
		this.items = new ArrayList();
		
		CxzsItemInfo item1 = new CxzsItemInfo(this, "城市道路", R.drawable.cxzs_city_road, 11);
		CxzsItemInfo item2 = new CxzsItemInfo(this, "城市通行", R.drawable.cxzs_city_pass, 12);
		CxzsItemInfo item3 = new CxzsItemInfo(this, "公交车", R.drawable.cxzs_city_bus, 13);
		CxzsItemInfo item4 = new CxzsItemInfo(this, "轨道交通", R.drawable.cxzs_city_track, 14);
		CxzsItemInfo item5 = new CxzsItemInfo(this, "出租车", R.drawable.cxzs_city_rent, 15);
		
		this.items.add(item1);
		this.items.add(item2);
		this.items.add(item3);
		this.items.add(item4);
		this.items.add(item5);
	}
	
	public void onClick(View v)
	{
		// The tag must parse as an integer. For example, tag "2" in the city section picks "公交车",
		// which sends type 13.
		int index = Integer.parseInt(v.getTag().toString());
		CxzsItemInfo info = (CxzsItemInfo)this.items.get(index);
		
		// 打开对应的信息视图
		Intent intent = new Intent(this.context, CxzsViewActivity.class);
		intent.putExtra("type", info.type);
		intent.putExtra("gtype", this.type);
		intent.putExtra("name", this.name);
		startActivity(intent);
		
		// Finishing here means that pressing back in the info view skips this screen.
		this.finish();
	}
	
	
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.cxzs_gview);
		this.setupHomeButton();
		Intent intent = this.getIntent();
		this.type = intent.getIntExtra("type", 0);
		// getStringExtra returns null when "gname" is absent, and that null is then passed on as
		// the title and in the click intent.
		this.name = intent.getStringExtra("gname");
		
		this.setTitleText(this.name);
		
		this.bindViews();
	}

}
