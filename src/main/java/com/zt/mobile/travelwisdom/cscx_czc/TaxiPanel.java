/*
 * Wraps the sliding drawer that lists taxis. On setup it hides the drawer and the detail view,
 * anchors the drawer to the bottom, and wires open, close and item-click listeners. showTaxiList
 * builds a new list adapter on each call. showDrawer makes the drawer visible and slides it open,
 * and hideDrawer slides it closed and reports whether it was showing.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.zt.mobile.travelwisdom.R;

import java.util.ArrayList;

public class TaxiPanel {
	Activity activity;
	SlidingDrawer drawer;
	private TaxiListAdapter taxiAdapter;
	private ListView taxiListView;
	Handler handler;

	public TaxiPanel(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		initDrawer();
	}

	private void initDrawer() {
		taxiListView =  (ListView) activity.findViewById(R.id.businessList);
		View v = activity.findViewById(R.id.busDetail);
		v.setVisibility(View.GONE);
		drawer = (SlidingDrawer)  activity.findViewById(R.id.infoPanelDrawer);

		drawer.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Full-size layout anchored to the parent's bottom edge.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		drawer.setLayoutParams(params);

		drawer.setOnDrawerOpenListener(new TaxiPanelOpenListener(this));

		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

		taxiListView
				.setOnItemClickListener(new ListItemClickListener(this));
	}

	public void showDrawer() {
		// The visibility check keeps a second call from replaying the open animation.
		if (drawer.getVisibility() != View.VISIBLE) {
			drawer.setVisibility(View.VISIBLE);
			drawer.animateOpen();
		}
	}

	@SuppressWarnings("rawtypes")
	public void showTaxiList(ArrayList result, int pageIndex,
			String typeDescription) {
		taxiAdapter = new TaxiListAdapter(this, result);
		taxiListView.setAdapter(taxiAdapter);
	}

	public boolean hideDrawer() {
		boolean rb = false;
		if (drawer.getVisibility() == View.VISIBLE) {
			drawer.animateClose();
			rb = true;
		}
		return rb;
	}
}
