/*
 * Background thread that fetches proclamations and reports the outcome to MainActivity's handler.
 * It parses the response with activity.parseProclamations and stores the list in
 * activity.proclamations from this worker thread. It then compares the fetched ids with the ones
 * stored under "p_gg_id". Silent mode uses sendPost1 and sends UPDATE only when there is an unseen
 * id. Non-silent mode uses sendPost and always sends UPDATE, NO_DATA or ERROR.
 */
package com.zt.mobile.travelwisdom;

import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

class ProclamationLoader extends Thread
{
	final MainActivity activity;
	/**
	 * True for background refreshes that should stay quiet unless something new arrived.
	 */
	private final boolean _silent;

	ProclamationLoader(MainActivity activity, boolean silent)
	{
		this.activity = activity;
		this._silent = silent;
	}

	public void run()
	{
		try
		{
			String result = "";
			String url = "http://www.transit-portal.example:9001/service/serviceController/queryPageProclamation";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (_silent) result = HttpHelper.sendPost1(url, params);
			else result = HttpHelper.sendPost(url, params);
			// An empty response counts as an error, not as an empty list.
			if (!"".equals(result))
			{
				this.activity.proclamations = activity.parseProclamations(result);
				if (this.activity.proclamations.size() > 0)
				{
					String spData = PerfHelper.getStringData("p_gg_id");
					boolean hasNew = false;
					String loadData = "";
					// Each id is checked against the stored string, and at the same time the
					// string of all current ids is built.
					for (Proclamation p : this.activity.proclamations)
					{
						String checkStr = "#" + p.id + ";";
						// Example: stored "#3;#5;" with ids 3, 5 and 7 misses "#7;", so hasNew
						// becomes true.
						if (spData.indexOf(checkStr) < 0) hasNew = true;
						loadData += "#" + p.id + ";";
					}

					if (hasNew)
					{
						// The stored set is replaced by exactly the current ids, so ids no longer
						// returned by the server are dropped from storage.
						PerfHelper.setInfo("p_gg_id", loadData);
						this.activity.handler.sendEmptyMessage(BonConstants.UPDATE);
					}
					else
					{
						// With no new ids, only a non-silent load refreshes the screen.
						if (!_silent) this.activity.handler.sendEmptyMessage(BonConstants.UPDATE);
					}
				}
				else
				{
					if (!_silent) this.activity.handler.sendEmptyMessage(BonConstants.NO_DATA);
				}
			}
			else
			{
				if (!_silent) this.activity.handler.sendEmptyMessage(BonConstants.ERROR);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (!_silent) this.activity.handler.sendEmptyMessage(BonConstants.ERROR);
		}
	}
}
