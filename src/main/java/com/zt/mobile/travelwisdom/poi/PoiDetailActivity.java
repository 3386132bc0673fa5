/*
 * Shows the detail page for one place passed in as a serialized MyPoiInfo, and turns its buttons
 * into follow-up actions. onCreate reads the "type" extra into detailType. For a POI result (0) or
 * an offset point (2) it fills the title and detail text through showPoiDetail or
 * showOffsetDetail. onClick then starts routing, real-time bus, alarm, nearby-search or call
 * screens from poiInfo's fields. Sharing takes two steps: the first share click asks the map
 * search for a share URL, onGetShareUrlResult builds and caches shareText, and later clicks reuse
 * it through shareLocation.
 */
package com.zt.mobile.travelwisdom.poi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.cscx_gj.SiteBusLineResultList;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AddAlarmActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.csfw.ZbfwActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

public class PoiDetailActivity extends BaiduMapActivity implements View.OnClickListener {
	private MyPoiInfo poiInfo = null;	//输入的搜索结果
	private int detailType = 1;			// 详情页面类型（0：POI搜索结果；1：地图搜索点；2：偏移点）
	/**
	 * Stays empty until a share URL result arrives; once filled, share clicks skip the URL lookup
	 * and send this text directly.
	 */
	private String shareText = "";

	private void showPoiDetail() {
		TextView tvTitle = (TextView)findViewById(R.id.detailTitleText);
		TextView tvDetail = (TextView)findViewById(R.id.detailText);
		TextView tvDistance = (TextView)findViewById(R.id.distanceText);
		Button btCall = (Button)findViewById(R.id.callBtn);
		
		// The share entry is made visible for every POI result shown here.
		findViewById(R.id.ptsd).setVisibility(View.VISIBLE);
		
		tvTitle.setText(poiInfo.shortname);
		tvDistance.setText("3.5");
		
		StringBuilder detail = new StringBuilder();
		
		// The full name is shown only when it is non-empty and differs from the short name already
		// used as the title.
		if(!"".equals(poiInfo.fullname) && !poiInfo.shortname.equals(poiInfo.fullname)) {
			detail.append("◆全称： " + poiInfo.fullname + "\n");
		}
		
		// Types 5 and above get a combined rating line, for example credit "A" and rank "3" give
		// "◆信誉等级： A / 等级： 3", while rank alone gives "◆等级： 3"; the line is omitted when both are
		// empty.
		if(poiInfo.ePoiType >= 5) {
			String credit = "";
			if(poiInfo.credit != null && !"".equals(poiInfo.credit)) {
				credit = "◆信誉等级： " + poiInfo.credit;
			}
			if(poiInfo.rank != null && !"".equals(poiInfo.rank)) {
				if(!"".equals(credit)) {
					credit += " / ";
				} else {
					credit += "◆";
				}
				credit += "等级： " + poiInfo.rank;
			}
			if(!"".equals(credit)) {
				detail.append(credit + "\n");
			}
		}
		
		// Bus (1) and subway (3) stops reveal the real-time bus and alarm buttons, and their
		// address field is labelled as the lines passing through.
		switch (poiInfo.ePoiType) {
			case 1:	// 公交站点
			case 3:	// 地铁站点
				findViewById(R.id.otherPanel).setVisibility(View.VISIBLE);	// 显示其他操作
				findViewById(R.id.bti_ssgj).setVisibility(View.VISIBLE);
				findViewById(R.id.bti_addalarm).setVisibility(View.VISIBLE);
				detail.append("◆经过线路： ");
				break;
			default:
				detail.append("◆地址： ");
				break;
		}
		
		detail.append(poiInfo.address + "\n");
		
		// Types below 5 only offer advisorytel, which becomes both a detail line and the call
		// button's text and tag.
		if(poiInfo.ePoiType < 5) {
			if(poiInfo.advisorytel != null && !"".equals(poiInfo.advisorytel)) {
				detail.append("◆电话： " + poiInfo.advisorytel + "\n");
				btCall.setVisibility(View.VISIBLE);
				btCall.setText("　电话　" + poiInfo.advisorytel);
				btCall.setTag(poiInfo.advisorytel);
			}
		} else {
			// Numbers are appended with a leading comma each, so later numbers can be checked
			// against earlier ones before being listed again.
			String phones = "";	// 整理电话（便于检查重复）
			if(!"".equals(poiInfo.briefintro)) {
				detail.append("◆简介： " + poiInfo.briefintro + "\n");
			}
			if(!"".equals(poiInfo.berths)) {
				detail.append("◆停车位： " + poiInfo.berths + "\n");
			}
			if(!"".equals(poiInfo.brand)) {
				detail.append("◆运营车型： " + poiInfo.brand + "\n");
			}
			if(!"".equals(poiInfo.businesshours)) {
				detail.append("◆运营时间： " + poiInfo.businesshours + "\n");
			}
			if(!"".equals(poiInfo.contacter)) {
				detail.append("◆联系人： " + poiInfo.contacter + "\n");
			}
			if(!"".equals(poiInfo.contactnumber) && "".indexOf(poiInfo.contactnumber) == -1) {
				phones += "," + poiInfo.contactnumber;
				detail.append("◆联系电话： " + poiInfo.contactnumber + "\n");
			}
			if(!"".equals(poiInfo.islodging)) {
				detail.append("◆是否提供住宿： " + poiInfo.islodging + "\n");
			}
			if(!"".equals(poiInfo.iscatering)) {
				detail.append("◆是否提供饮食： " + poiInfo.iscatering + "\n");
			}
			// The check is a substring match, so a number already contained in phones, including
			// one equal to an earlier number, is neither shown nor added.
			if(!"".equals(poiInfo.advisorytel) && phones.indexOf(poiInfo.advisorytel) == -1) {
				phones += "," + poiInfo.advisorytel;
				detail.append("◆咨询电话： " + poiInfo.advisorytel + "\n");
			}
			if(!"".equals(poiInfo.complainttel) && phones.indexOf(poiInfo.complainttel) == -1) {
				phones += "," + poiInfo.complainttel;
				detail.append("◆投诉电话： " + poiInfo.complainttel + "\n");
			}
			
			// Drops the first comma and puts all collected numbers on the call button; for example
			// ",123,456" becomes "123,456", which is also stored as the tag used when dialling.
			if(!"".equals(phones) && phones.startsWith(",")) {
				phones = phones.substring(1, phones.length());
				btCall.setVisibility(View.VISIBLE);
				btCall.setText("　电话　" + phones);
				btCall.setTag(phones);
			}
		}
		
		tvDetail.setText(detail);
	}
	
	/**
	 * Offset points show only the accuracy in metres and the address, and hide the walking-route
	 * button.
	 */
	private void showOffsetDetail() {
		TextView tvTitle = (TextView)findViewById(R.id.detailTitleText);
		TextView tvDetail = (TextView)findViewById(R.id.detailText);
		
		tvTitle.setText(R.string.address_shift);
		tvDetail.setText("◆精确到" + poiInfo.offset + "米\n◆" + poiInfo.address);
		findViewById(R.id.bti_walk).setVisibility(View.GONE);
		findViewById(R.id.ptsd).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Both branches pass the same center and city from poiInfo; only isMyLocation differs, being
	 * false for a POI result (type 0) and true otherwise. The search radius is fixed at 1000.
	 */
	private void openNearbySearch(String keyword, int typeId) {
		Intent intent = new Intent();
		intent.setClass(context, ZbfwActivity.class);
		intent.putExtra("keyword", keyword);
		if(detailType == 0) {
			intent.putExtra("centerLat", poiInfo.lat);
			intent.putExtra("centerLon", poiInfo.lng);
			intent.putExtra("city", poiInfo.city);
			intent.putExtra("isMyLocation", false);
		} else {
			intent.putExtra("centerLat", poiInfo.lat);
			intent.putExtra("centerLon", poiInfo.lng);
			intent.putExtra("city", poiInfo.city);
			intent.putExtra("isMyLocation", true);	// 获取当前位置；
		}
		
		intent.putExtra("distance", 1000);
		intent.putExtra("typeId", typeId);
		startActivity(intent);
	}
	
	private void shareLocation() {
		Intent intent = new Intent(Intent.ACTION_SEND);   
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "位置分享");   
		intent.putExtra(Intent.EXTRA_TEXT, shareText);      
		startActivity(Intent.createChooser(intent, "请选择"));
	}

	
	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type,int error) {
		// Dismisses the progress dialog shown when the share click started the URL lookup.
		MyUtils.dismissProcessDialog();
		// 分享信息已准备，调用系统分享功能
		if (error != 0) {
			MyUtils.showToast("分享信息获取失败！");
		} else {
			// Only result types 17 and 18 build share text; other types leave shareText empty, so
			// the next click requests again.
			if(type==18||type==17) {
				String desc = "[来自智慧出行通 Android" + PerfHelper.getStringData("programversion") + " http://www.travelapp.example/fxxz]";
				// Offset points (type 2) are shared as the user's own position, with the address
				// only; other types name the place.
				if(detailType == 2) {
					shareText = "我在这里：" + poiInfo.address + "附近，详情：" + result.url + desc;
				} else {
					shareText = "这里是：" + poiInfo.shortname + "，" + poiInfo.address + "附近，详情：" + result.url + desc;
				}
				shareLocation();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.bti_car) {	// 开车路线
			Intent intent = new Intent(context, CscxActivity.class);
			// For offset points no destination is passed, so the route screen opens without one.
			if(detailType != 2) {
				intent.putExtra("type", 2);// 目的地
				intent.putExtra("address", poiInfo.shortname);// 目的地
				intent.putExtra("city", poiInfo.city);
				intent.putExtra("lat", poiInfo.lat);
				intent.putExtra("lng", poiInfo.lng);
			}
			startActivity(intent);
		} else if(id == R.id.bti_walk) {	// 步行路线
			Intent intent = new Intent(context, CscxActivity.class);
			intent.putExtra("type", 1);// 目的地
			intent.putExtra("address", poiInfo.shortname);// 目的地
			intent.putExtra("city", poiInfo.city);
			intent.putExtra("lat", poiInfo.lat);
			intent.putExtra("lng", poiInfo.lng);
			startActivity(intent);
		} else if(id == R.id.callBtn) {	// 拨打电话
			// Dialling happens only for POI results (type 0); the tag holds the number or
			// comma-joined numbers set in showPoiDetail.
			if(detailType == 0) {
				Common.call(context, view.getTag().toString());
			}
		} else if(id == R.id.bti_ssgj) {	// 实时公交
			Intent intentLine = new Intent(context, SiteBusLineResultList.class);
			intentLine.putExtra("city", poiInfo.city);
			intentLine.putExtra("line", poiInfo.shortname);
			startActivity(intentLine);
		} else if(id == R.id.bti_addalarm) {	// 添加到断乘提醒
			Intent intent = new Intent(context, AddAlarmActivity.class);
			intent.putExtra("stationName", poiInfo.shortname);
			// The alarm screen receives the coordinates as strings, unlike the other targets here.
			intent.putExtra("lat", poiInfo.lat + "");
			intent.putExtra("lng", poiInfo.lng + "");
			startActivity(intent);
		} else if(id == R.id.ptsd) {	// 分享
			// The first click starts an asynchronous lookup whose result arrives in
			// onGetShareUrlResult; later clicks reuse the cached text.
			if("".equals(shareText)) {
				MyUtils.showProcessDialog(context, "正在获取地址信息...");
				// POI results below type 5 are shared by POI id; everything else is shared by
				// reverse geocoding the coordinate with the name and address.
				if(detailType == 0 && poiInfo.ePoiType < 5) {
					search.poiDetailShareURLSearch(poiInfo.id);
				} else {
					search.poiRGCShareURLSearch(new GeoPoint(poiInfo.lat, poiInfo.lng), poiInfo.shortname, poiInfo.address);
				}
			} else {
				shareLocation();
			}
		} else if(id == R.id.tag1) {	// 周边搜索
			openNearbySearch("美食", 0);	// 美食
		} else if(id == R.id.tag2) {	// 周边搜索
			openNearbySearch("公交", 1);	// 公交车
		} else if(id == R.id.tag3) {	// 周边搜索
			openNearbySearch("快捷酒店", 0);	// 酒店
		} else if(id == R.id.tag4) {	// 周边搜索
			openNearbySearch("小吃快餐", 0);	// 小吃
		} else if(id == R.id.tag5) {	// 周边搜索
			openNearbySearch("银行", 0);	// 银行
		} else if(id == R.id.tag6) {	// 周边搜索
			openNearbySearch("超市", 0);	// 超市
		} else if(id == R.id.coordinateText || id == R.id.nearSearch) {	// 附近搜索
			Intent i = new Intent(context, PoiNearSearchList.class);
			// Only POI results hand their location over; other types open the nearby list without
			// one.
			if(detailType == 0) {
				i.putExtra("lat", poiInfo.lat);
				i.putExtra("lng", poiInfo.lng);
				i.putExtra("city", poiInfo.city);
				i.putExtra("address", poiInfo.shortname);
			}
			startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_detail);
		setupHomeButton();

		// The extra defaults to 0 when absent, which is how the list screen's openPoiDetail,
		// passing only "data", lands on showPoiDetail.
		detailType = getIntent().getIntExtra("type", 0);
		// Type 1 never reads the "data" extra, so poiInfo stays null and the dialog below is
		// shown.
		if(detailType != 1) {
			poiInfo = (MyPoiInfo)getIntent().getSerializableExtra("data");
		}
		//如果传递的对象为空，将弹窗提示
		if(poiInfo==null){
			// The dialog's OK button is wired to a DialogFinishListener holding this activity, and
			// the return stops any detail from being filled.
			new AlertDialog.Builder(context).setTitle("提示").setMessage("详细信息为空，请返回").setPositiveButton(getResources().getString(R.string.dialog_btnOKText), new DialogFinishListener(this)).show();
			return;
		}
		
		
		// Type 1 does not reach this point, because poiInfo is still null for it.
		if(detailType == 0) {
			showPoiDetail();
		} else if(detailType == 2) {
			showOffsetDetail();
			setTitleText(getResources().getString(R.string.address_shift));
		}
	}
}
