/*
 * Lists received push messages with paging and pull-to-refresh, and holds the on/off switch for
 * push delivery. initViews brings the push SDK in line with the saved switch preference and wires
 * the list, then reloadFirstPage starts PushListLoadTask. parsePushes records the totals, and
 * showList builds or extends the adapter and advances page. Whether a footer is present, set by
 * handler messages from showList, gates onLoadMore, and reloadFirstPage resets page and adapter so
 * that a refresh replaces the list.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.ShareApplication;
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

public class PushListActivity extends TwActivity implements XListViewListener
{
    ImageView pushSwitch;
    
    private final String listTag = "push";
    View loadingView;
    TextView errorText;
    ProgressBar loadingBar;
    XListView listView;
    PushListAdapter adapter;
    ArrayList dataList = new ArrayList();
    
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    
    public View headerView;
    public TextView headerText;
    public ProgressBar headerProgress; 
    
    public int page = 1;
    public int pageSize = 15;
    public boolean loading = false;
    public int totalPages = 0;
    public int total = 0;
    
    /**
     * Receives the add-footer and remove-footer messages that showList sends.
     */
    Handler handler = new PushListHandler(this);
    
    void showError(String text)
    {
        errorText.setText(text);
        loadingBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorText.setOnClickListener(new PushRetryClickListener(this));
    }
    
    /**
     * Each item needs id, title, summary and issuetime. A missing key makes getString throw
     * JSONException, and the whole page then fails to parse.
     */
    final ArrayList parsePushes(String json)
            throws JSONException
    {
        JSONObject jsonResult = new JSONObject(json);
        
        // Overwritten on each page, so the last response sets the paging limits used in showList.
        totalPages = jsonResult.getInt("totalPages");
        total = jsonResult.getInt("total");
        
        JSONArray items = jsonResult.getJSONArray("data");
        
        ArrayList newData = new ArrayList();
        
        for (int i = 0; i < items.length(); i++)
        {
        	JSONObject item = items.getJSONObject(i);
        	
        	Proclamation push = new Proclamation();
            push.id = item.getString("id");
            push.title = item.getString("title");
            push.summary = item.getString("summary");
            
            push.date = item.getString("issuetime");
            newData.add(push);
        }
        
        return newData;
    }

    private void initViews()
    {
        findViewById(R.id.push_switcher_layout).setVisibility(View.VISIBLE);
        
        // 开关
        pushSwitch = (ImageView)findViewById(R.id.push_switcher);
        // The preference has an inverted sense: false, which includes never set, means push is on,
        // and true means the user switched it off.
        if (PerfHelper.getBooleanData("p_push_switcher") == false)
        {
        	pushSwitch.setImageResource(R.drawable.switch_on);
        	// Push is restarted only if the SDK reports it stopped, and then keeps at most 3
        	// recent notifications; a running service is left as it is.
        	if (cn.jpush.android.api.JPushInterface.isPushStopped(this.getApplicationContext()))
        	{
        		cn.jpush.android.api.JPushInterface.setDebugMode(ShareApplication.debug);
				cn.jpush.android.api.JPushInterface.init(this.getApplicationContext());
				cn.jpush.android.api.JPushInterface.setLatestNotificationNumber(this.getApplicationContext(), 3);
        	}
        }
        else
        {
        	// When the switch is off, push is stopped only if it is still running.
        	pushSwitch.setImageResource(R.drawable.switch_off);
        	if (!cn.jpush.android.api.JPushInterface.isPushStopped(this.getApplicationContext()))
        	{
                cn.jpush.android.api.JPushInterface.stopPush(this.getApplicationContext());
        	}
        }
        pushSwitch.setOnClickListener(new PushSwitchClickListener(this));
        
        loadingView = findViewById(R.id.loading_ui);
        loadingBar = (ProgressBar)loadingView.findViewById(R.id.process);
        errorText = (TextView)loadingView.findViewById(R.id.error_text);
        
        listView = (XListView)findViewById(R.id.list);
        // This tag is also the suffix of the stored refresh-time key in finishRefresh.
        listView.setTag(listTag);
        
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        
        headerView = listView.headerView;
        headerProgress = (ProgressBar)headerView.findViewById(R.id.listview_header_progress);
        headerText = (TextView)headerView.findViewById(R.id.listview_header_hint_textview);
        
        listView.setOnItemClickListener(new PushItemClickListener(this));
    }

    final void showList()
    {
        // Posted first, so the empty-list hint is updated even when the method returns early
        // below.
        postLoadFinished();
        
        if (dataList == null || dataList.size() == 0)
            return;
        
        if (adapter == null)
        {
            adapter = new PushListAdapter(this, context, dataList);
            listView.setAdapter(adapter);
        }
        else
        {
            adapter.addItems(dataList);
        }
        
        // The same end-of-list rule as the announcement list. Example with total 20, pageSize 15
        // and totalPages 2: page 1 with 15 items adds the footer and moves to page 2; page 2 with
        // 5 items gives 15 + 5 >= 20, so the footer is removed.
        if (totalPages <= page && (page - 1) * pageSize + dataList.size() >= total)
            handler.sendEmptyMessage(BonConstants.REMOVE_FOOTER);
        else
        {
            handler.sendEmptyMessage(BonConstants.ADD_FOOTER);
            page++;
        }
        
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh()
    {
        reloadFirstPage();
    }

    @Override
    public void onLoadMore()
    {
        // With no footer left, the last page has been shown, so the gesture fetches nothing.
        if (listView.getFooterViewsCount() > 0)
        {
        	new PushListLoadTask(this).execute();
        }
    }
    
    public void finishRefresh(boolean loadMore)
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        
        // Only a pull-down refresh updates the saved and shown refresh time.
        if (!loadMore)
        {
            String time = dateFormat.format(new Date());
            PerfHelper.setInfo("pull_update_time" + listTag, time);
            listView.setRefreshTime(time);
        }
    }
    
    public void postLoadFinished()
    {
        handler.post(new PushListEmptyHintRunnable(this));
    }
    
    public void reloadFirstPage()
    {
    	page = 1;
        // Dropping the adapter makes showList create a new one, so the list is replaced rather
        // than appended to.
        adapter = null;
        
        new PushListLoadTask(this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proclamation_home);
        
        setupHomeButton();
        setTitleText("消息推送");

        initViews();
        reloadFirstPage();
    }
    
}
