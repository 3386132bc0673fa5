/*
 * Lets the user browse offline map regions, start or pause their downloads, import packages from
 * storage and watch download progress, all through the single offline-map object kept on
 * ShareApplication.instance. onCreate makes sure the map manager and that object exist and are
 * initialised before initCityList reads the city list, so that order must hold. Two tabs share one
 * screen: clickCityListButton shows the expandable region list, and clickLocalMapListButton shows
 * the local download list and refreshes it through bindViews. While any download with status 1 is
 * below 100 percent, a Timer calls bindViews every two seconds on the main thread; it is cancelled
 * once none remain or the activity is destroyed.
 */
package com.zt.mobile.travelwisdom.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.zt.mobile.travelwisdom.MapGeneralListener;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.TwActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OfflineActivity extends TwActivity
{
	private EditText searchInput;
	private ExpandableListView cityListView;
    private MapView mapView = null;
    
    /**
     * Created on the main thread along with the activity, so runnables that the refresh timer
     * posts here from its background thread run where views may be touched.
     */
    Handler handler = new Handler();

    /**
     * 初始化城市列表
     */
	CityListAdapter cityAdapter;
    /**
     * Builds parallel group and child lists for the expandable view: childsList.get(i) holds the
     * children of parentList.get(i), which is why a group with no children still gets an empty
     * list.
     */
    private void initCityList()
    { 
        cityListView = (ExpandableListView)findViewById(R.id.city_list);
        List<MKOLSearchRecord> parentList = new ArrayList<MKOLSearchRecord>();
        List<ArrayList<MKOLSearchRecord>> childsList = new ArrayList<ArrayList<MKOLSearchRecord>>();
        
        // Precondition: offlineMap must already be initialised by onCreate. A null result leaves
        // both lists empty, and the view then shows no groups.
        ArrayList<MKOLSearchRecord> allCities = ShareApplication.instance.offlineMap.getOfflineCityList();
        if (allCities != null)
        {
        	for (MKOLSearchRecord r : allCities)
        	// 只保留 cityType 为 0 的记录和云南省
        	if (r.cityType == 0 || r.cityName.equals("云南省"))
        	{
        		if (r.childCities != null && r.childCities.size() > 0)
            	{
        			ArrayList<MKOLSearchRecord> childList = new ArrayList<MKOLSearchRecord>();
            		childList.addAll(r.childCities);
            		
            		// 全省
            		MKOLSearchRecord pr = new MKOLSearchRecord();
            		// A synthetic first child that copies the parent's ID, type and size, so the
            		// whole province can be picked as one package from inside its own group, next
            		// to its cities.
            		pr.cityID = r.cityID;
            		pr.cityName = "全省地图包";
            		pr.cityType = r.cityType;
            		pr.size = r.size;
            		childList.add(0, pr);
            		childsList.add(childList);
            	}
        		else
        			childsList.add(new ArrayList<MKOLSearchRecord>());
            	parentList.add(r);
            }
        }
        
        cityAdapter = new CityListAdapter(this, this, parentList, childsList);
        cityListView.setAdapter(cityAdapter);
        
        // Every group starts expanded, so child cities are visible without a tap.
        for (int i=0; i<parentList.size(); i++)
        	cityListView.expandGroup(i);
        
        cityListView.setOnGroupClickListener(new CityGroupClickListener(this));
        cityListView.setOnChildClickListener(new CityChildClickListener(this));
        
        // Selects the city tab by default. This needs cityAdapter set just above, because the tab
        // handler calls notifyDataSetChanged on it.
        clickCityListButton(null);
        
        // 离线下载信息
        updateList = new ArrayList<MKOLUpdateElement>();
        // updateAdapter must exist before bindViews runs, since bindViews ends by notifying it.
        ListView lv = (ListView)findViewById(R.id.local_map_list);
        updateAdapter = new UpdateListAdapter(this);
        lv.setAdapter(updateAdapter);
        
        bindViews();
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		// 如果全局BMapManager还没有初始化...
        ShareApplication app = (ShareApplication)this.getApplication();
        if (app.bMapManager == null)
        {
            app.bMapManager = new BMapManager(this);
            app.bMapManager.init(new MapGeneralListener());
        }
        
		setContentView(R.layout.offline);
		mapView = new MapView(this);
        MapController mMapController = mapView.getController();
        
        if (ShareApplication.instance.offlineMap == null)
        	ShareApplication.instance.offlineMap = new MKOfflineMap();
     	ShareApplication.instance.offlineMap.init(mMapController, new OfflineMapListener(this));
     			
     	initCityList();
     }
    
    @Override
    protected void onDestroy()
    {
    	mapView.destroy();
    	if (refreshTimer != null)
        {
        	refreshTimer.cancel();
        	refreshTimer = null;
        }
    	
    	super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
    	mapView.onPause();
        super.onPause();
    }
    
    @Override
    protected void onResume()
    {
    	mapView.onResume();
        super.onResume();
    }

    public void remove(View v)
    {
    	// The text must be a decimal integer, or parseInt throws NumberFormatException.
    	int cityid = Integer.parseInt(cityIdText.getText().toString());
    	ShareApplication.instance.offlineMap.remove(cityid);
    }
    private TextView cityIdText;
    public void search(View v)	
    {
    	// The ID is filled in only when the search returns exactly one record; zero or several
    	// matches leave the current text unchanged.
    	ArrayList<MKOLSearchRecord> records = ShareApplication.instance.offlineMap.searchCity(searchInput.getText().toString());
    	if (records != null && records.size() == 1)
    		cityIdText.setText(String.valueOf(records.get(0).cityID));
    }	
    
    /**
     * 离线下载进度处理
     */
    public void start(int id)
    {
    	ShareApplication.instance.offlineMap.start(id);
    	// Switching to the download tab already calls bindViews. If that call has just started the
    	// timer, startRefreshTimer after it does nothing, because it checks for an existing timer.
    	clickLocalMapListButton(null);
    	
    	startRefreshTimer();
    }
    public void stop(int id)
    {
    	ShareApplication.instance.offlineMap.pause(id);
    }
    
    private Timer refreshTimer = null;
    /**
     * Replaced from the SDK on every bindViews call; an empty list stands in when the SDK returns
     * null.
     */
    ArrayList<MKOLUpdateElement> updateList = null;
    List<Integer> completedCityIds = new ArrayList<Integer>();
    class RefreshTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			// The TimerTask runs on a timer thread, so the view refresh is handed to the
			// main-thread handler instead of being done here.
			handler.post(new Runnable()
	        {
				public void run()
				{
					bindViews();
				}
	        });
		}
	}
    final void startRefreshTimer()
    {
    	// This guard keeps at most one timer alive; the first refresh comes after two seconds,
    	// then one every two seconds.
    	if (refreshTimer == null)
    	{
    		refreshTimer = new Timer();
    		refreshTimer.schedule(new RefreshTimerTask(), 2000, 2000);
    	}
    }
    
    private UpdateListAdapter updateAdapter = null;
    /**
     * Re-reads all download records, collects finished city IDs and starts or stops the refresh
     * timer. Example: one record at ratio 100 and one with status 1 at ratio 40 keep allCompleted
     * false, so the timer starts if absent. If the second record had any other status it would not
     * count, and a running timer would be cancelled.
     */
    public void bindViews()
    { 	
    	updateList = ShareApplication.instance.offlineMap.getAllUpdateInfo();
    	if (updateList == null)
    		updateList = new ArrayList<MKOLUpdateElement>();
    	
    	completedCityIds.clear();
    	completedCityIds = new ArrayList<Integer>();
    	boolean allCompleted = true;
    	for (MKOLUpdateElement ue : updateList)
	    {
    		if (ue.ratio == 100)
    			completedCityIds.add(ue.cityID);
    		else if (ue.status == 1 && ue.ratio < 100)
    			allCompleted =false;
	    }
    	
    	if (!allCompleted && refreshTimer == null)
    	{
    		startRefreshTimer();
    	}
    	else if (allCompleted && refreshTimer != null)
    	{
    		refreshTimer.cancel();
    		refreshTimer = null;
    	}
    	
        updateAdapter.notifyDataSetChanged();
    }
    
    /**
     * Sizes under 1024*1024 bytes are shown in whole K, with integer division truncating; larger
     * sizes are shown in M to one decimal place. Example: 524288 gives 512K, 1500 gives 1K and
     * 1572864 gives 1.5M.
     */
    public String formatSize(int size)
    {
    	if (size < 1024*1024) // 小于1M...
    	{
    		size /= 1024;
    		return String.format("%dK", size);
    	}
    	else
    	{
    		double print = (double)size / (1024*1024);
    		return String.format("%.1fM", print);
    	}
    }
    
    public void clickCityListButton(View v)
    {
    	Button cityListButton = (Button)findViewById(R.id.city_list_button);
		cityListButton.setTextColor(Color.rgb(0, 160, 233));
		cityListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_button_prev));
		Button localMapListButton = (Button)findViewById(R.id.local_map_button);
		localMapListButton.setTextColor(Color.rgb(0, 0, 0));
		localMapListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_button_next));
		
    	// Only one of the two layouts is visible at a time; the other tab handler mirrors these
    	// calls.
    	findViewById(R.id.local_map_layout).setVisibility(View.GONE);
    	findViewById(R.id.city_list_layout).setVisibility(View.VISIBLE);
    	
    	cityAdapter.notifyDataSetChanged();
    }
    
    public void clickLocalMapListButton(View v)
    {
    	Button cityListButton = (Button)findViewById(R.id.city_list_button);
		cityListButton.setTextColor(Color.rgb(0, 0, 0));
		cityListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_button_next));
		Button localMapListButton = (Button)findViewById(R.id.local_map_button);
		localMapListButton.setTextColor(Color.rgb(0, 160, 233));
		localMapListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_button_prev));
		
		findViewById(R.id.local_map_layout).setVisibility(View.VISIBLE);
    	findViewById(R.id.city_list_layout).setVisibility(View.GONE);
    	
    	bindViews();
    }
    
    public void importFromSDCard(View v)
    {
    	// scan returns how many packages were imported. A result of zero is reported as either
    	// misplaced packages or packages imported before.
    	int num = ShareApplication.instance.offlineMap.scan();
    	String msg = "";
    	if (num == 0)
	        msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
	    else
	    	msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
	    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    
}
