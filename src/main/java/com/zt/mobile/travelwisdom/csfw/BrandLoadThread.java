/*
 * Runs off the UI thread and fills the activity's brands field from the local brands table. When
 * the table gives nothing, it fetches the list through PoiDataUtils instead. It then sorts the
 * list and reports to the UI handler: message 200 after a load, 201 when any step throws.
 */
package com.zt.mobile.travelwisdom.csfw;

import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.util.PoiDataUtils;

class BrandLoadThread extends Thread {

	final BrandListActivity activity;
	
	BrandLoadThread(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.brands = activity.dbHelper.select("brands", Brands.class,
					null, 0, 1000, "first, pinyin");

			// 如果未取到品牌数据，则主动获取一次并写入数据库
			if (activity.brands == null || activity.brands.size() <= 0) {
				// Old rows are deleted before the fetched list is inserted, so the table ends up
				// holding only the fresh set.
				activity.brands = PoiDataUtils.getBrandsData();
				activity.dbHelper.delete("brands", null, null);
				activity.dbHelper
						.insert(activity.brands, "brands", Brands.class);

				activity.sortBrands();
				activity.uiHandler
						.sendEmptyMessage(200);
			} else {
				activity.sortBrands();
				activity.uiHandler
						.sendEmptyMessage(200);
			}
		} catch (Exception e) {
			// A failed fetch or database call lands here, and the UI learns of it only through
			// message 201.
			e.printStackTrace();
			activity.uiHandler
					.sendEmptyMessage(201);
		}
	}
}
