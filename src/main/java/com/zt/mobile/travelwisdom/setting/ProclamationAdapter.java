/*
 * List adapter for announcements. It keeps its own copy of the caller's list and renders each
 * Proclamation as a row with a title, a date and an HTML body that can be expanded. The per-item
 * flag decides whether a row is collapsed (flag 0) or expanded; setItemFlag changes it, and
 * addItems appends later pages to the same copy.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Proclamation;

import java.util.ArrayList;

class ProclamationAdapter extends BaseAdapter {

	final ProclamationListActivity activity;
	Context context;
	public ArrayList items;

	public ProclamationAdapter(ProclamationListActivity proclamationListActivity, Context context, ArrayList items) {
		activity = proclamationListActivity;
		this.context = context;
		// Copying makes later changes to the caller's list invisible here; new data must come
		// through addItems. The items argument must be non-null.
		this.items = new ArrayList();
		this.items.addAll(items);
	}

	/**
	 * The list is not notified here, so the caller must refresh the adapter for the row to redraw
	 * with its new flag.
	 */
	public void setItemFlag(int pos, int flag) {
		((Proclamation) items.get(pos)).flag = flag;
	}

	public void addItems(ArrayList infos) {
		// Null or empty pages are ignored, so callers can pass a fetch result without checking it.
		if (infos != null && infos.size() > 0) {
			items.addAll(infos);
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.proclamation_list_item, null);
		}
		LinearLayout statusView = (LinearLayout) convertView.findViewById(R.id.proclamation_status_flag);
		TextView titleView = (TextView) convertView.findViewById(R.id.proc_title);
		TextView dateView = (TextView) convertView.findViewById(R.id.date);
		TextView detailView = (TextView) convertView.findViewById(R.id.proc_detail);
		ImageView arrowImageView = (ImageView) convertView.findViewById(R.id.arrow);
		Proclamation detail = (Proclamation) items.get(position);
		titleView.setText(detail.title);
		dateView.setText(detail.date);
		String infoStr = detail.content;
		// Line breaks become <br> and each space becomes &nbsp;, because Html.fromHtml would
		// otherwise collapse whitespace; e.g. "a  b" keeps both spaces.
		infoStr = infoStr.replace("\r\n", "<br>");
		infoStr = infoStr.replace(" ", "&nbsp;");
		Spanned spn = Html.fromHtml(infoStr);
		detailView.setText(spn);
		// Linkify.ALL together with LinkMovementMethod makes web links, emails and phone numbers
		// in the body tappable.
		detailView.setAutoLinkMask(Linkify.ALL);
		detailView.setMovementMethod(LinkMovementMethod.getInstance());
		// Any flag other than 0 counts as expanded and shows the body with the down arrow.
		if (detail.flag == 0) {
			statusView.setBackgroundResource(R.drawable.bg_click_full1);
			detailView.setVisibility(View.GONE);
			arrowImageView.setImageResource(R.drawable.up_arrow);
		} else {
			statusView.setBackgroundResource(R.drawable.bg_click_full_down1);
			detailView.setVisibility(View.VISIBLE);
			arrowImageView.setImageResource(R.drawable.down_arrow);
		}
		return convertView;
	}

}
