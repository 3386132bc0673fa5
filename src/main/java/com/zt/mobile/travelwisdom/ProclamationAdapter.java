/*
 * Supplies ProclamationDialog's gallery with one page per Proclamation. getView fills in the
 * title, date and HTML-formatted content, and shows the detail button only when the dialog's
 * showDetail flag is set. When there is more than one item, it also adds one dot per item and
 * highlights the current page's dot. The list is held by reference from the caller. It must be
 * non-null and hold only Proclamation objects, because getCount and getView read and cast it
 * directly.
 */
package com.zt.mobile.travelwisdom;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.entity.Proclamation;

import java.util.List;

class ProclamationAdapter extends BaseAdapter
{
	final ProclamationDialog owner;
	/**
	 * Raw list; getView casts each element to Proclamation.
	 */
	public List items = null;
	private LayoutInflater inflater;

	public ProclamationAdapter(ProclamationDialog owner, Context context, List data)
	{
		this.owner = owner;
		this.items = data;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		// Returns the position, not the Proclamation; code that needs the item reads items
		// directly.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = convertView;
		if (itemView == null)
		{
			itemView = this.inflater.inflate(R.layout.proclamation, null);
		}
		Proclamation item = (Proclamation) this.items.get(position);

		TextView title = (TextView) itemView.findViewById(R.id.nt_title);
		TextView issueDate = (TextView) itemView.findViewById(R.id.nt_issuedate);
		TextView content = (TextView) itemView.findViewById(R.id.nt_content);
		View btnDetail = itemView.findViewById(R.id.nt_detail_btn);

		title.setText(item.title);
		issueDate.setText(item.date);
		// CRLF becomes <br> and each space becomes &nbsp;, so fromHtml keeps line breaks and
		// repeated spaces. Example: "a  b\r\nc" becomes "a&nbsp;&nbsp;b<br>c".
		content.setText(Html.fromHtml(item.content.replace("\r\n", "<br>").replace(" ", "&nbsp;")));
		content.setAutoLinkMask(Linkify.ALL);
		// The movement method lets the linkified spans respond to taps.
		content.setMovementMethod(LinkMovementMethod.getInstance());
		View ntPointDiv = itemView.findViewById(R.id.nt_point_div);
		LinearLayout ntPoint = (LinearLayout) itemView.findViewById(R.id.nt_point);
		int size = this.items.size();
		// The dot indicator row appears only when there is more than one page.
		if (size > 1)
		{
			ntPointDiv.setVisibility(View.VISIBLE);
			ntPoint.setVisibility(View.VISIBLE);
			ImageView[] points = new ImageView[size];
			for (int i = 0; i < size; i++)
			{
				points[i] = new ImageView(this.owner.context);
				points[i].setImageResource(R.drawable.guideball_nor);// 在准备好的点图片中加入图片到点图片中
				points[i].setPadding(10, 0, 10, 0);
				ntPoint.addView(points[i]);// 将图片点加入显示
			}
			// Example: with three items at position 1, the dots read normal, selected, normal.
			points[position].setImageResource(R.drawable.guideball_sel);
		}
		else
		{
			ntPointDiv.setVisibility(View.GONE);
			ntPoint.setVisibility(View.GONE);
		}
		// The detail button follows the flag passed to ProclamationDialog.show.
		if (this.owner.showDetail)
		{
			btnDetail.setVisibility(View.VISIBLE);
			btnDetail.setOnClickListener(new OpenProclamationListListener(this));
		}
		else btnDetail.setVisibility(View.GONE);
		return itemView;
	}
}
