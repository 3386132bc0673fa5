/*
 * Shows brands under letter section headers beside a tappable letter index, and sends the chosen
 * brand back to the caller. onCreate sets up the views and listeners, shows the loading area and
 * calls loadBrands, which starts BrandLoadThread. BrandListHandler later calls bindBrandList,
 * showError or showBrandListView on the UI thread. bindBrandList hands brands and sectionHeaders
 * to the section adapter, so both lists are expected to be in the parallel form that sortBrands
 * leaves. Tapping a brand ends the activity through finishWithBrand.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandListActivity extends TwActivity {

	PinnedHeaderListView brandList;
	BrandSectionAdapter sectionAdapter;
	
	TextView searchBox;
	View errorView;
	LinearLayout indexBar;
	ProgressBar errorProgress;
	TextView errorText;
	private View loadingView;
	private ListView listView;
	private BrandListAdapter listAdapter;
	
	/**
	 * Brands entries; after sortBrands, element 0 is the added "全部" row.
	 */
	List brands;  // 品牌列表
	private List listItems;
	/**
	 * Parallel to brands: entry i holds a first letter only when brand i is the first with that
	 * letter, and "" otherwise, so a header appears only at the start of each group.
	 */
	private List sectionHeaders;
	Drawable placeholderDrawable;
	
	/**
	 * Pixels above the first letter: half of the bar height that the 27 equal rows leave over. Set
	 * by buildIndexBar.
	 */
	int indexOffset;
	int letterHeight;
	int indexBarHeight;
	AlphaAnimation fadeAnimation;
	boolean fadePending = false;
	/**
	 * Sent back under the "brands" extra; "" is what the "全部" row maps to.
	 */
	String selectedBrand = "";

	Handler uiHandler = new BrandListHandler(this);
	 
	// 索引文字大小不超过单个字母所占高度
	private float calcLetterSize(int letterPx, int defaultSize) {
		float textSize = defaultSize;
		// The row height is read from the letterHeight field; if defaultSize is larger in dp, the
		// size becomes that height minus 0.5. For example, a 10 dp row with default 12 gives 9.5,
		// while a 14 dp row keeps 12.
		int sizeDp = MyUtils.px2dip(context, letterHeight);
		if (textSize > sizeDp) {
			textSize = (float) (sizeDp - 0.5);
		}
		return textSize;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_list);

		setTitleText("4S店品牌");
		setLeftButton(getResources().getString(R.string.btn_retry), new BackClickListener(this));

		// Null when the caller sent no "brands" extra.
		selectedBrand = getIntent().getStringExtra("brands");

		initViews();
		
		findViewById(R.id.map_btn).setVisibility(View.GONE);
		findViewById(R.id.btn_map_hotspot).setVisibility(View.GONE);
		
		setupListeners();
		// The loading area stays visible while the thread runs; BrandListHandler hides it again on
		// every message it handles.
		errorView.setVisibility(View.VISIBLE);
		loadBrands(); // 请求品牌列表
	}

	private void initViews() {
		errorView = findViewById(R.id.btn_try_again);
		errorProgress = (ProgressBar) errorView
				.findViewById(R.id.progress_small);
		errorText = (TextView) errorView.findViewById(R.id.btn_retry);
		loadingView = findViewById(R.id.data_loading);
		placeholderDrawable = getResources()
				.getDrawable(
						R.drawable.photo_placeholder_small);
		searchBox = (TextView) findViewById(R.id.searchbox);
		searchBox.setVisibility(View.INVISIBLE);
		indexBar = (LinearLayout) findViewById(R.id.leter_bar);
		
		brandList = (PinnedHeaderListView) findViewById(R.id.brand_list);
		brandList.setRefreshEnable(false);
		brandList.setTag("brand_list");
		brandList.setOnItemClickListener(new BrandItemClickListener(this));
		
	}

	/**
	 * Turns the loading area into an error line: the spinner is hidden, the message is shown, and
	 * a tap on the text retries through BrandRetryListener.
	 */
	final void showError(String message) {
		errorText.setText(message);
		errorProgress.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorText.setOnClickListener(new BrandRetryListener(this));
	}
	
	/**
	 * Maps the "全部" row to "" before returning. Result code 7 with the "brands" extra is what
	 * ZbfwActivity checks for, together with request code 6.
	 */
	final void finishWithBrand(Brands brand) {
		if("全部".equals(brand.name)){
			selectedBrand = "";
		}else{
			selectedBrand = brand.name;
		}
		Intent intent = new Intent();
		intent.putExtra("brands", selectedBrand);
		setResult(7, intent);
		finish();
	}

	private void setupListeners() {
		// One-second fade from opaque to invisible that keeps its end state because fillAfter is
		// set.
		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(1000);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(new FadeAnimationListener(this));
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	final void loadBrands() {
		new BrandLoadThread(BrandListActivity.this).start();
	}
	
	/**
	 * Sorts with BrandComparator, then builds the headers. For example, first letters A, A, B give
	 * the headers A, "", B; after the "全部" row is put in front, the headers read #, A, "", B.
	 */
	final void sortBrands() {
		Collections.sort(brands, new BrandComparator(this));
		sectionHeaders = new ArrayList();
		int size = brands.size(); String section;
		for (int i = 0; i < size; i++){
		     section = ((Brands)brands.get(i)).first;
		     if (!sectionHeaders.contains(section)) {
		    	 sectionHeaders.add(section);
		     }else{
		    	 sectionHeaders.add("");
		     }
		}
		// The "全部" row is inserted after the header loop so that it gets the "#" header, which
		// matches the first index letter.
		brands.add(0, new Brands("#","#","全部"));
		sectionHeaders.add(0, "#");
	}
	 
	final void bindBrandList() {
		// Both lists are cast to ArrayList, so they must be ArrayList instances. A new adapter is
		// built on each call, and it also serves as the list's scroll listener.
		sectionAdapter = new BrandSectionAdapter(BrandListActivity.this, (ArrayList) this.brands, (ArrayList) this.sectionHeaders);
		brandList.setAdapter(sectionAdapter);
		brandList.setPinnedHeaderView(LayoutInflater.from(context).inflate(R.layout.brand_list_item, brandList, false));
		brandList.setOnScrollListener(sectionAdapter);
		sectionAdapter.notifyDataSetChanged();
		buildIndexBar();
	}
	
	final void showBrandListView() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		listAdapter =  new BrandListAdapter(BrandListActivity.this, listItems);
		listView.setAdapter(listAdapter);
	}
	
	/**
	 * 27 index entries: "#" for the "全部" row, then A to Z.
	 */
	static String[] indexLetters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", 
		 "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	final void buildIndexBar() {
		if (indexBar == null)
			return;
		// Letters are only ever added below, so a non-empty bar means the index has already been
		// built.
		if (indexBar.getChildCount() > 0) {
			return; //已经调用过了，不再调用
		}
		indexBar.removeAllViews();
		// Measured height minus a 10 px margin. Before layout this is 0 or less, so BrandRetryTask
		// is posted to try again after 200 ms.
		indexBarHeight = indexBar.getMeasuredHeight() - 10;
		if (indexBarHeight <= 0) {
			uiHandler.postDelayed(new BrandRetryTask(this), 200);
			return;
		}
		// Integer division over 27 rows. For example, a measured 290 px gives 280 / 27 = 10 px
		// rows, 270 px used, and indexOffset = (280 - 270) / 2 = 5.
		letterHeight = indexBarHeight / indexLetters.length;
		float textSize = calcLetterSize(letterHeight, 12);
		for (int i = 0; i < indexLetters.length; i++) {
			TextView letterView = new TextView(context);
			letterView.setText(indexLetters[i]);
			letterView.setHeight(letterHeight);
			letterView.setWidth(50);
			letterView.setTextColor(Color.parseColor("#9e9e9e"));
			letterView.setTextSize(textSize);
			letterView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			indexBar.addView(letterView);
		}
		indexBar.invalidate();
		indexOffset = (indexBarHeight - indexLetters.length * letterHeight) / 2;
		indexBar.setOnTouchListener(new SectionTouchListener(this));
	}
}
