/*
 * Shows a paged, pull-to-refresh list of announcements loaded as JSON. ProclamationLoadTask
 * fetches a page, and the results pass through parseProclamations, which also records the page
 * totals, and then showList, which creates or extends the adapter and decides whether a further
 * page exists. The page counter, the totals and the adapter are shared state: reloadFirstPage
 * resets them, showList advances page, and onLoadMore fetches only while the handler keeps a list
 * footer in place.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.XListView;
import com.zt.mobile.travelwisdom.view.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProclamationListActivity extends TwActivity implements XListViewListener {
	
	public View headerView;
	public TextView headerText;
	public ProgressBar headerProgress;
	
	View loadingView;
	TextView errorText;
	ProgressBar loadingBar;
	XListView listView;
	
	ProclamationAdapter adapter;
	private final String listTag = "proclamation";  
	ArrayList dataList = new ArrayList();

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
	
	public int page = 1;
	public int pageSize = 15;
	public boolean loading = false;
	public int totalPages = 0;
	public int total = 0;
	
	/**
	 * Handles the add-footer and remove-footer messages sent by showList.
	 */
	Handler handler = new ProclamationHandler(this);
	
	final void postLoadFinished()
	{
		handler.post(new StopRefreshRunnable(this));
	}
	
	void showError(String text)
	{
		errorText.setText(text);
		loadingBar.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		// Tapping the error text is the retry path after a failed load.
		errorText.setOnClickListener(new ProclamationRetryClickListener(this));
	} 
	
	final ArrayList parseProclamations(String json)
    		throws JSONException
    {
        JSONObject jsonResult = new JSONObject(json);
        
        // The totals are overwritten on every page, so the last parsed response decides when
        // paging stops.
        totalPages = jsonResult.getInt("totalPages");
        total = jsonResult.getInt("total");
        
        JSONArray items = jsonResult.getJSONArray("data");
        ArrayList newData = new ArrayList();
        
        for (int i = 0; i < items.length(); i++)
        {
        	JSONObject item = items.getJSONObject(i);
            
        	Proclamation proclamation = new Proclamation();
            proclamation.id = item.getString("id");
            proclamation.title = item.getString("title");
            // The pattern matches a literal backslash followed by n, and the escaped replacement
            // yields a real newline, so content holding those two characters gets a line break.
            proclamation.content = item.getString("content").replaceAll("\\\\n", "\\\n");
            proclamation.date = item.getString("issuetime");
            
            newData.add(proclamation);
        }
        
        return newData;
    }
	
	void finishRefresh(boolean loadMore)
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        
        // Only a pull-down refresh stores and shows a new timestamp, saved under a key suffixed
        // with the list tag; loading more leaves the timestamp alone.
        if (!loadMore)
        {
	        String time = dateFormat.format(new Date());
	        PerfHelper.setInfo("pull_update_time" + listTag, time);
	        listView.setRefreshTime(time);
        }
    }
	
	private void initViews()
	{  
        loadingView = findViewById(R.id.loading_ui);
        loadingBar = (ProgressBar)loadingView.findViewById(R.id.process);
        errorText = (TextView)loadingView.findViewById(R.id.error_text);
        
        listView = (XListView)findViewById(R.id.list);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        
		// for pull refresh
		listView.setTag(listTag);
	    listView.setPullLoadEnable(true);
	    listView.setPullRefreshEnable(true);
	    listView.setXListViewListener(this);
        
	    headerView = listView.headerView;
        headerProgress = (ProgressBar)headerView.findViewById(R.id.listview_header_progress);
        headerText = (TextView)headerView.findViewById(R.id.listview_header_hint_textview);
	    
        listView.setOnItemClickListener(new ProclamationItemClickListener(this));
	}
	
	final void showList()
	{
		// Posted before the empty check, so it still runs when the method returns early with no
		// data.
		postLoadFinished();
		
		if (dataList == null || dataList.size() == 0)
			return;
        
        // A null adapter marks the first page, where a fresh adapter replaces the list; later
        // pages are appended to the existing one.
        if (adapter == null)
        {
        	adapter = new ProclamationAdapter(this, context, dataList);
        	listView.setAdapter(adapter);
        }
        else
        {
        	adapter.addItems(dataList);
        }
        
        // Paging ends only when both the server page count and the item count are reached, with
        // dataList taken as the page just loaded. Example with total 32, pageSize 15 and
        // totalPages 3: page 1 with 15 items adds the footer and moves to page 2; page 3 with 2
        // items gives 30 + 2 >= 32, so the footer is removed and page stays at 3.
        if (totalPages <= page && (page - 1) * pageSize + dataList.size() >= total)
        	handler.sendEmptyMessage(BonConstants.REMOVE_FOOTER);
        else
        {
        	handler.sendEmptyMessage(BonConstants.ADD_FOOTER);
        	page++;
        }
        
        adapter.notifyDataSetChanged();
	}
	
	final void reloadFirstPage()
	{
		page = 1;
		// Clearing the adapter makes the next showList replace the list instead of appending to
		// it.
		adapter = null;
		
		new ProclamationLoadTask(this).execute();
	}

	@Override
	public void onRefresh()
	{
        reloadFirstPage();
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proclamation_home);
        
        setupHomeButton();
        setTitleText("通知公告");

        initViews();
        reloadFirstPage();
    }
	
	@Override
	public void onLoadMore() {
	    // No footer means the last page was reached, so a further pull-up fetches nothing.
	    if (listView.getFooterViewsCount() > 0)
	    {
	        new ProclamationLoadTask(this).execute();
	    }
	}
	

}
