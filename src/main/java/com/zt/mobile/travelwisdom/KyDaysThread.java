/*
 * Background thread that posts one form field to the parameter service and, when the reply is not
 * empty, reads data.chrcsz as an int and stores it under p_ky_days. It runs off the main thread
 * because the HTTP call blocks, and MainActivity.fetchKyDays starts it from onCreate.
 */
package com.zt.mobile.travelwisdom;

import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class KyDaysThread extends Thread {
    final MainActivity activity;

    KyDaysThread(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            List nvps = new ArrayList();
            nvps.add(new BasicNameValuePair("chrcsdm", "kpxsts"));
            String result = HttpHelper.sendPost1("http://service.example:9001/ynzhcx/serviceController/queryCsgl", nvps);
            // An empty result is skipped. Malformed JSON or a missing data or chrcsz key throws,
            // lands in the catch below and leaves the stored value unchanged.
            if(!"".equals(result))
            {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject = jsonObject.getJSONObject("data");
                PerfHelper.setInfo("p_ky_days", jsonObject.getInt("chrcsz"));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
