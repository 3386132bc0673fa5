/*
 * Checks a date chosen in the query panel's picker and, if it is accepted, stores it in the panel
 * and refreshes the date text. Dates are compared as zero-padded yyyy/MM/dd strings, which sort in
 * the same order as the dates themselves for four-digit years.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.Calendar;

/*
 * 选择出行日期
 */
class TravelDateListener implements DatePickerDialog.OnDateSetListener {
	
	final CjcxQueryPanel panel;

	TravelDateListener(CjcxQueryPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		String selDate = String.format("%d/%02d/%02d", year, monthOfYear+1, dayOfMonth);
		
		//不能小于当前日期
		Calendar curr = Calendar.getInstance();
		curr.setTimeInMillis(System.currentTimeMillis());
		int currYear = curr.get(Calendar.YEAR);
		int currMonth = curr.get(Calendar.MONTH);
		int currDay = curr.get(Calendar.DAY_OF_MONTH);
		String currDateStr = String.format("%d/%02d/%02d", currYear, currMonth+1, currDay);
		// A date before today is rejected with a toast, and the panel is left unchanged.
		if(selDate.compareToIgnoreCase(currDateStr) < 0){
			MyUtils.showToast("出发日期不能小于当前日期");
			return ;
		}
		
		//天数不能超过预售期
		int keDays = PerfHelper.getIntData("p_ky_days", 0);
		if(keDays > 0){
			// With a presale period of keDays, the last allowed day is today plus keDays - 1; for
			// example, 3 allows today and the next two days. A stored value of 0 or less skips
			// this limit.
			curr.add(Calendar.DAY_OF_MONTH, keDays - 1);
			int y = curr.get(Calendar.YEAR);
			int m = curr.get(Calendar.MONTH);
			int d = curr.get(Calendar.DAY_OF_MONTH);
			String s = String.format("%d/%02d/%02d", y, m+1, d);
			if(selDate.compareToIgnoreCase(s) > 0){
				MyUtils.showToast("当前只提供" + keDays + "天以内的班车查询");
				return ;
			}
		}
		
		panel.year = year;
		panel.month = monthOfYear;
		panel.day = dayOfMonth;
		panel.showDepartureDate(panel.year, panel.month, panel.day, panel.dateView);
	}

}
