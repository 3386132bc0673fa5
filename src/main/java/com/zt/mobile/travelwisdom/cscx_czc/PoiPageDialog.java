/*
 * Dialog that lists one page of POI results with previous and next buttons. A paging click shows
 * the overlay view and asks the callback for another page; the caller then passes that page to
 * showPoiResults, which hides the overlay, swaps the adapter's items, refreshes the page label and
 * buttons, and shows the dialog. A tapped item goes to the callback's onPoiChosen.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

import java.util.ArrayList;
import java.util.List;

public class PoiPageDialog extends Dialog implements android.widget.AdapterView.OnItemSelectedListener, android.widget.AdapterView.OnItemClickListener
{


	/**
	 * Total result count reported by the search.
	 */
	private int totalCount;
	/**
	 * Number of items on the current page; with totalCount it decides whether a next page exists.
	 */
	private int pageSize;
	View overlay;
	PoiListAdapter adapter;
	private View pageIndicator;
	private ImageView nextButton;
	private ImageView prevButton;
	private TextView pageLabel;
	protected PoiPageCallback callback;

	public PoiPageDialog(Context context, int theme)
	{
		super(context, theme);
		totalCount = 0;
		pageSize = 0;
	}

	/**
	 * Pages are numbered from 1; page 1 disables previous, later pages enable it.
	 */
	private void updatePageLabel(int page)
	{
		pageLabel.setText((new StringBuilder("\u7B2C")).append(page).append("\u9875").toString());
		pageIndicator.setVisibility(View.VISIBLE);
		if(page == 1)
		{
			prevButton.setEnabled(false);
			// On page 1 the items shown so far are just pageSize, so next needs more results than
			// that and a full page of at least 10.
			if(pageSize < totalCount && pageSize >= 10)
				nextButton.setEnabled(true);
			else
				nextButton.setEnabled(false);
		} else
		{
			prevButton.setEnabled(true);
			// Earlier pages are counted as 10 items each, e.g. page 2 with 10 items of 25 total
			// gives 10 + 10 = 20 < 25, so next stays enabled; with 5 items next is off.
			if((page - 1) * 10 + pageSize < totalCount && pageSize >= 10)
				nextButton.setEnabled(true);
			else
				nextButton.setEnabled(false);
		}
	}

	public void hideOverlay()
	{
		overlay.setVisibility(View.GONE);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
	}

	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
	}

	public void onNothingSelected(AdapterView parent)
	{
	}

	public void setCallback(PoiPageCallback callback)
	{
		this.callback = callback;
	}

	public void showPoiResults(List pois, int page, int total, int size)
	{
		overlay.setVisibility(View.GONE);
		totalCount = total;
		pageSize = size;
		// The list is assigned as given, unlike the constructor, which copies it.
		adapter.items=pois;
		adapter.notifyDataSetChanged();
		updatePageLabel(page);
		show();
	}

	/**
	 * Views are looked up only here, so showPoiResults and updatePageLabel rely on onCreate having
	 * run; the adapter must already exist from the four-argument constructor.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(0x7f03006b);
		overlay = findViewById(R.id.poi_overlay);
		ListView listView = (ListView)findViewById(R.id.poi_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PoiItemClickListener(this));
		pageIndicator = findViewById(R.id.pager_indicator);
		prevButton = (ImageView)findViewById(R.id.prev_button);
		nextButton = (ImageView)findViewById(R.id.next_button);
		pageLabel = (TextView)findViewById(R.id.page_label);
		updatePageLabel(1);
		nextButton.setOnClickListener(new NextPageListener(this));
		prevButton.setOnClickListener(new PrevPageListener(this));
	}

	/**
	 * The results are copied into a new list for the adapter, so later changes to the caller's
	 * list don't reach it.
	 */
	public PoiPageDialog(Context context, List pois, int total, int size)
	{
		this(context, android.R.style.Theme_Dialog);
		totalCount = 0;
		pageSize = 0;
		ArrayList items = new ArrayList();
		items.addAll(pois);
		totalCount = total;
		pageSize = size;
		adapter = new PoiListAdapter(context, items);
	}

}
