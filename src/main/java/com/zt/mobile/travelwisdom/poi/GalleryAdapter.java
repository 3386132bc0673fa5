/*
 * Builds the POI cards shown in the controller's gallery and reads and writes the controller's
 * shared items list. Each card shows the name, a distance, an optional credit and rank line, the
 * address and one phone number. It also wires info, nearby-search, position and "more" buttons
 * that report back through the controller's messageHandler. The info click sends 1003 with the
 * POI, the position click sends 1005 with the index, and the more click sends 1001.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;

class GalleryAdapter extends BaseAdapter {
    final PoiGalleryController controller;

    /**
     * Stores the list on the controller rather than on the adapter, so the adapter and the
     * controller's gallery callbacks read the same items.
     */
    public GalleryAdapter(PoiGalleryController controller, ArrayList items) {
        super();
        this.controller = controller;
        controller.items = items;
    }

    @Override
    public int getCount() {
        return controller.items.size();
    }

    @Override
    public Object getItem(int position) {
        return controller.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0; the gallery selection works by position only.
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // Inflated views are reused for other positions, so everything below, including the click
        // listeners, is set again on every call.
        if (view == null) {
            view = LayoutInflater.from(controller.activity).inflate(R.layout.poi_gallery_item, null);
            // The card width comes from a stored integer setting read through PerfHelper.
            view.setLayoutParams(new Gallery.LayoutParams(PerfHelper.getIntData("p_phonew_setting"), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView nameText = (TextView) view.findViewById(R.id.galItemNameText);
        TextView addressText = (TextView) view.findViewById(R.id.galItemAddressText);
        TextView distanceText = (TextView) view.findViewById(R.id.galItemDistanceText);
        MyPoiInfo poi = (MyPoiInfo) controller.items.get(index);
        // An empty fullname, or one equal to shortname, shows shortname alone; for example
        // shortname "A" with fullname "B" shows "A(B)".
        if ("".equals(poi.fullname) || poi.shortname.equals(poi.fullname)) {
            nameText.setText(poi.shortname);
        } else {
            nameText.setText(String.valueOf(poi.shortname) + "(" + poi.fullname + ")");
        }
        // A distance above -1 is already known and is only formatted. Otherwise it is computed
        // from the stored location (loc_lat, loc_lng) to the POI's coordinates.
        if (poi.distance > -1.0d) {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(BMapUtil.getDistance(poi.distance));
        } else {
            double distance = DistanceUtil.getDistance(new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng")), new GeoPoint(poi.lat, poi.lng));
            // The computed distance is shown only when it is positive and both the POI latitude
            // and the stored latitude are non-zero; otherwise the field is blanked so a reused
            // view shows no stale value.
            if (distance > 0.0d && poi.lat != 0 && PerfHelper.getIntData("loc_lat") != 0) {
                distanceText.setText(BMapUtil.getDistance(distance));
            } else {
                distanceText.setText("");
            }
        }
        String gaddress = "";
        // Types 5 and above get a prefix line built from credit and rank. For example, credit "A"
        // with rank "3" gives "信誉等级：A / 等级：3" plus a newline, and credit "A" alone gives just its
        // part.
        if (poi.ePoiType >= 5) {
            if (!(poi.credit == null || "".equals(poi.credit))) {
                gaddress = "信誉等级：" + poi.credit;
            }
            if (!(poi.rank == null || "".equals(poi.rank))) {
                if (!"".equals(gaddress)) {
                    gaddress = String.valueOf(gaddress) + " / ";
                }
                gaddress = String.valueOf(gaddress) + "等级：" + poi.rank;
            }
            if (!"".equals(gaddress)) {
                gaddress = String.valueOf(gaddress) + "\n";
            }
        }
        // Only one phone number is shown, chosen in this order: advisorytel, then contactnumber,
        // then complainttel. With all three empty, only the address is shown.
        if (poi.advisorytel != null && !"".equals(poi.advisorytel)) {
            addressText.setText(String.valueOf(gaddress) + poi.address + "\n电话：" + poi.advisorytel);
        } else if (poi.contactnumber == null || "".equals(poi.contactnumber)) {
            if (poi.complainttel == null || "".equals(poi.complainttel)) {
                addressText.setText(String.valueOf(gaddress) + poi.address);
            } else {
                addressText.setText(String.valueOf(gaddress) + poi.address + "\n电话：" + poi.complainttel);
            }
        } else {
            addressText.setText(String.valueOf(gaddress) + poi.address + "\n电话：" + poi.contactnumber);
        }
        View poiInfButton = view.findViewById(R.id.galPoiInfButton);
        View poiNearButton = view.findViewById(R.id.galNearButton);
        View poiPositionButton = view.findViewById(R.id.galPositionButton);
        poiInfButton.setVisibility(View.VISIBLE);
        // Listeners capture this POI and this index, so a recycled view never reports the item it
        // showed before.
        poiNearButton.setBackgroundResource(R.drawable.gal_item_button_bg);
        poiInfButton.setOnClickListener(new PoiInfoClickListener(this, poi));
        poiNearButton.setOnClickListener(new PoiNearSearchClickListener(this, poi));
        poiPositionButton.setOnClickListener(new PoiPositionClickListener(this, index));
        View moreLayout = view.findViewById(R.id.galMoreLayout);
        // With a single card the "more" area is hidden and the position button takes the
        // single-card background.
        if (getCount() == 1) {
            poiPositionButton.setBackgroundResource(R.drawable.gal_one_bg);
            moreLayout.setVisibility(View.GONE);
        } else {
            poiPositionButton.setBackgroundResource(R.drawable.gal_item_button_bg);
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(new MoreClickListener(this));
        }
        return view;
    }
}
