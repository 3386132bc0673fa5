/*
 * Routes clicks on the line panel's two text fields to a picker screen. For the start field the
 * choice follows panel.mode: 0 opens the location picker, 1 opens the line-name suggestion list,
 * and any other value opens the stop suggestion list. Each request code matches a case in
 * LinePanel.onActivityResult.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.common.SuggestionListActivity;

class LineClickListener implements View.OnClickListener{
	final LinePanel panel;

	LineClickListener(LinePanel panel){
		super();
		this.panel = panel;
	}
	
	public void onClick(View view){
		// LinePanel attaches this listener only to startEdit and endEdit, so the else branch
		// handles endEdit and opens the destination picker with request code 2.
		if(view.getId() == R.id.cscx_route_start2){
			if(panel.mode == 0){ //路线方案
				String input = panel.startLocation.name;
				Intent intent = new Intent(panel.activity, LocationChoiceActivity.class);
				intent.putExtra("location", input);
				intent.putExtra("isStart", true);
				panel.activity.startActivityForResult(intent, 1);
			}else if(panel.mode == 1){ //公交路线
				// 使用哪个模块的搜索提示页面
				Intent intent = new Intent(panel.activity, SuggestionListActivity.class);
				// The typed text is trimmed and passed as the initial query; request code 10
				// returns a bus line and 11 in the next branch returns a stop.
				intent.putExtra("input", panel.startEdit.getText().toString().trim());
				intent.putExtra("title", "线路名称");
				intent.putExtra("isKunming", true);
				intent.putExtra("type", 5);
				panel.activity.startActivityForResult(intent, 10);
			}else{ //公交站点
				// 使用哪个模块的搜索提示页面
				Intent intent = new Intent(panel.activity,
						SuggestionListActivity.class);
				intent.putExtra("input", panel.startEdit.getText().toString().trim());
				intent.putExtra("title", "公交站点");
				intent.putExtra("isKunming", true);
				intent.putExtra("type", 6);
				panel.activity.startActivityForResult(intent, 11);
			}
		}else{
			String input = panel.endLocation.name;
			Intent intent = new Intent(panel.activity, LocationChoiceActivity.class);
			intent.putExtra("location", input);
			intent.putExtra("isStart", false);
			panel.activity.startActivityForResult(intent, 2);
		}
	}
}
