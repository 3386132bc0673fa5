/*
 * Drives the POI result drawer and its filter bar, which has a rank or brand button and a credit
 * button. showResults sets up the filters for the results' POI type and installs a fresh list
 * adapter. Choosing a filter value updates the bar, shows the loading view and sends message 100
 * so the owner reloads. The owner then reports the outcome through onPageLoaded or
 * onPageLoadFailed. Filter options come from the poi_type table through DBHelper, as "name,code"
 * pairs joined by ";".
 */
package com.zt.mobile.travelwisdom.poi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class PoiFilterPanel {
    /**
     * Receives message 100 whenever a filter value changes and a reload is needed.
     */
    Handler handler;
    private View rankButton;
    private View creditButton;
    private View filterBar;
    private ListView listView;
    private TextView rankTitle;
    TextView rankValueText;
    private TextView creditTitle;
    TextView creditValueText;
    ImageView rankArrow;
    ImageView creditArrow;
    View loadingView;
    SlidingDrawer drawer;
    PoiDrawerListAdapter adapter;
    private int poiType;
    /**
     * Filter codes sent with a search; an empty string means "all". selectedRank holds the chosen
     * display text, which for type 10 is a brand.
     */
    public String rankCode = "";
    public String creditCode = "";
    public String selectedRank = "";
    private String rankOptions = "";
    private String creditOptions = "";
    private DBHelper dbHelper;
    /**
     * Paging counters supplied through showResults. onPageLoaded recomputes index 1 from
     * currentPage and index 2.
     */
    int[] pageInfo;
    int currentPage = 0;
    Activity activity;

    public PoiFilterPanel(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.dbHelper = DBHelper.getDBHelper();
        initViews();
    }

    // Options are stored as "name,code;name,code;..."
    void showRankDialog(int selectedIndex) {
        String[] arr = this.rankOptions.split(";");
        // One extra column for the "全部" (all) entry at index 0, which has an empty code. For
        // example, "A,1;B,2" gives names ["全部","A","B"] and codes ["","1","2"].
        String[][] sls = new String[2][(arr.length + 1)];
        sls[0][0] = "全部";
        sls[1][0] = "";
        for (int i = 0; i < arr.length; i++) {
            String[] it = arr[i].split(",");
            sls[0][i + 1] = it[0];
            sls[1][i + 1] = it[1];
        }
        // The checked item is the current rankCode's position among the codes, so an empty
        // rankCode checks "全部". A code not in the list gives -1, and no item is checked.
        new AlertDialog.Builder(this.activity).setTitle("等级").setSingleChoiceItems(sls[0], Arrays.asList(sls[1]).indexOf(this.rankCode), new PoiRankDialogListener(this, Arrays.asList(sls[1]).indexOf(this.rankCode), sls[1], sls[0])).show();
    }

    private void initViews() {
        this.listView = (ListView) this.activity.findViewById(R.id.searchList);
        this.loadingView = this.activity.findViewById(R.id.searchLoadLayout);
        this.rankButton = this.activity.findViewById(R.id.rankButton);
        this.creditButton = this.activity.findViewById(R.id.creditButton);
        this.rankTitle = (TextView) this.activity.findViewById(R.id.rankYesButton);
        this.creditTitle = (TextView) this.activity.findViewById(R.id.creditYesButton);
        this.rankValueText = (TextView) this.activity.findViewById(R.id.rankButtonText);
        this.creditValueText = (TextView) this.activity.findViewById(R.id.creditButtonText);
        this.rankArrow = (ImageView) this.activity.findViewById(R.id.rankArrowImage);
        this.creditArrow = (ImageView) this.activity.findViewById(R.id.creditArrowImage);
        this.filterBar = this.activity.findViewById(R.id.filterBarLayout);
        this.drawer = (SlidingDrawer) this.activity.findViewById(R.id.poiListDrawer);
        // The drawer starts hidden; openDrawer makes it visible before animating it open.
        this.drawer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.drawer.setLayoutParams(lp);
        this.drawer.setOnDrawerOpenListener(new PoiDrawerOpenListener(this));
        this.drawer.setOnDrawerCloseListener(new PoiDrawerCloseListener(this));
        this.listView.setOnItemClickListener(new PoiItemClickListener(this));
    }

    final void showCreditDialog() {
        // Same layout as the rank dialog: "全部" with an empty code first, then the stored pairs.
        // The credit button is hidden when creditOptions is empty.
        String[] arr = this.creditOptions.split(";");
        String[][] sls = new String[2][(arr.length + 1)];
        sls[0][0] = "全部";
        sls[1][0] = "";
        for (int i = 0; i < arr.length; i++) {
            String[] it = arr[i].split(",");
            sls[0][i + 1] = it[0];
            sls[1][i + 1] = it[1];
        }
        new AlertDialog.Builder(this.activity).setTitle("信誉考核等级").setSingleChoiceItems(sls[0], Arrays.asList(sls[1]).indexOf(this.creditCode), new PoiCreditDialogListener(this, Arrays.asList(sls[1]).indexOf(this.creditCode), sls[1], sls[0])).show();
    }

    public void openDrawer() {
        // Does nothing if the drawer is already visible, so repeated calls do not restart the
        // animation.
        if (this.drawer.getVisibility() != View.VISIBLE) {
            this.drawer.setVisibility(View.VISIBLE);
            this.drawer.animateOpen();
        }
    }

    public void onPageLoaded(int requestedPage, int currentPage) {
        this.loadingView.setVisibility(View.GONE);
        // Page 1 with requestedPage -1 is a fresh search, so an empty adapter replaces the old
        // results.
        if (currentPage == 1 && requestedPage == -1) {
            ArrayList list = new ArrayList();
            this.adapter = new PoiDrawerListAdapter(this, list);
            this.listView.setAdapter(this.adapter);
        } else if (requestedPage >= currentPage) {
            // Ten items per page, matching the search limit. For example, currentPage 3 with
            // pageInfo[2] = 7 gives pageInfo[1] = 27. This uses the currentPage field, not the
            // parameter.
            this.pageInfo[1] = (this.currentPage - 1) * 10 + this.pageInfo[2];
        }
        this.adapter.notifyDataSetChanged();
    }

    public void setSelectedRank(String rank) {
        // An unchanged value does nothing, so selecting the current rank again does not trigger a
        // reload.
        if (!rank.equals(this.selectedRank)) {
            this.selectedRank = rank;
            this.rankValueText.setText(this.selectedRank);
            if ("".equals(this.selectedRank)) {
                // The grey arrow marks "no filter"; the red arrow marks an active rank or brand
                // filter.
                this.rankArrow.setImageResource(R.drawable.subway_arrow_down);
            } else {
                this.rankArrow.setImageResource(R.drawable.red_arrow_down);
            }
            this.loadingView.setVisibility(View.VISIBLE);
            this.handler.sendEmptyMessage(100);
        }
    }

    public void showResults(ArrayList list, int currentPage, int[] pageInfo, String keyword) {
        this.currentPage = currentPage;
        this.pageInfo = pageInfo;
        // The type is taken from the first entry, so the list must not be empty.
        int poiType = ((MyPoiInfo) list.get(0)).ePoiType;
        // A new POI type clears all filter choices and reloads the rank and credit option strings
        // for that type from poi_type.
        if (this.poiType != poiType) {
            this.poiType = poiType;
            this.selectedRank = "";
            this.rankCode = "";
            this.creditCode = "";
            this.rankOptions = null;
            this.creditOptions = null;
            this.rankOptions = this.dbHelper.select("poi_type", "rank", "tid=" + this.poiType, null);
            this.creditOptions = this.dbHelper.select("poi_type", "credit", "tid=" + this.poiType, null);
            this.rankValueText.setText("全部");
            this.creditValueText.setText("全部");
            if (poiType == 10) {
                this.rankTitle.setText("品牌");
            }
            this.rankArrow.setImageResource(R.drawable.subway_arrow_down);
            this.creditArrow.setImageResource(R.drawable.subway_arrow_down);
        }
        // Filters exist only for types 5 and above. Type 10 always shows a brand button; other
        // types show a rank button only when rank options exist.
        if (poiType >= 5) {
            this.filterBar.setVisibility(View.VISIBLE);
            if (poiType == 10) {
                this.rankTitle.setText("品牌");
                this.rankButton.setVisibility(View.VISIBLE);
                this.rankButton.setOnClickListener(new PoiBrandClickListener(this));
            } else if ("".equals(this.rankOptions)) {
                this.rankButton.setVisibility(View.GONE);
            } else {
                this.rankTitle.setText("等级");
                this.rankButton.setVisibility(View.VISIBLE);
                this.rankButton.setOnClickListener(new PoiRankClickListener(this, poiType));
            }
            if ("".equals(this.creditOptions)) {
                this.creditButton.setVisibility(View.GONE);
            } else {
                this.creditButton.setVisibility(View.VISIBLE);
                this.creditButton.setOnClickListener(new PoiCreditClickListener(this));
            }
        } else {
            this.filterBar.setVisibility(View.GONE);
        }
        this.loadingView.setVisibility(View.GONE);
        // A new adapter is installed each time, so the list shows exactly the given results.
        this.adapter = new PoiDrawerListAdapter(this, list);
        this.listView.setAdapter(this.adapter);
    }

    public void onPageLoadFailed(int requestedPage, int currentPage) {
        this.loadingView.setVisibility(View.GONE);
        // Only a failed fresh search clears the list; a failed later page keeps the rows already
        // shown.
        if (currentPage == 1 && requestedPage == -1) {
            ArrayList list = new ArrayList();
            this.adapter = new PoiDrawerListAdapter(this, list);
            this.listView.setAdapter(this.adapter);
        }
    }

    public boolean closeDrawer() {
        // The return value tells the caller whether a visible drawer was asked to close, for
        // example so a back press can be consumed.
        if (this.drawer.getVisibility() == View.VISIBLE) {
            this.drawer.animateClose();
            return true;
        }
        return false;
    }
}
