/*
 * Binds the PoiFilterPanel's MyPoiInfo rows: name, distance, credit and rank, address, phone, a
 * map button and a call button, with a page bar under the last row. Rows are reused through a
 * PoiItemViewHolder kept in the view tag, and click listeners are attached once per inflated row.
 * The map button's tag carries the row position and the call button's tag carries the number to
 * dial. Paging reads owner.currentPage and owner.pageInfo, treating pageInfo[1] as the total and
 * pageInfo[2] as the count on this page, ten per full page.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;

class PoiDrawerListAdapter extends BaseAdapter {

    final PoiFilterPanel owner;
    /**
     * Private copy of the source elements taken in the constructor. Later changes to the source
     * list do not reach it.
     */
    ArrayList items = new ArrayList();
    
    public PoiDrawerListAdapter(PoiFilterPanel owner, ArrayList source) {
        this.owner = owner;
        items.addAll(source);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItemViewHolder poiItem = null;
        // A recycled row's holder comes from its tag. A view with no holder tag is replaced by a
        // fresh inflate.
        if (convertView != null) {
            poiItem = (PoiItemViewHolder) convertView.getTag();
        }
        if (poiItem == null) {
            poiItem = new PoiItemViewHolder(owner);
            convertView = LayoutInflater.from(owner.activity).inflate(2130903124, null);
            // Holder fields do not always share a name with their view id: distanceView is
            // poi_address, ratingView is poi_distance, addressView is poi_phone, phoneView is
            // poi_tel, mapButton is poi_call, callButton is poi_loading and pageBar is poi_empty.
            // Change ids and fields together.
            poiItem.nameView     = (TextView) convertView.findViewById(R.id.poi_name);
            poiItem.distanceView = (TextView) convertView.findViewById(R.id.poi_address);
            poiItem.ratingView   = (TextView) convertView.findViewById(R.id.poi_distance);
            poiItem.addressView  = (TextView) convertView.findViewById(R.id.poi_phone);
            poiItem.phoneView    = (TextView) convertView.findViewById(R.id.poi_tel);
            poiItem.detailRow    = convertView.findViewById(R.id.poi_detail_row);
            poiItem.mapButton    = convertView.findViewById(R.id.poi_call);
            poiItem.callButton   = convertView.findViewById(R.id.poi_loading);
            poiItem.pageBar      = convertView.findViewById(R.id.poi_empty);
            poiItem.prevPageButton = (ImageView) convertView.findViewById(R.id.poi_prev_page_icon);
            poiItem.nextPageButton = (ImageView) convertView.findViewById(R.id.poi_next_page_icon);
            poiItem.pageText     = (TextView) convertView.findViewById(R.id.poi_page);

            // Listeners receive the adapter, not a position. The map listener reads the position
            // from the button tag set at the end of each bind.
            poiItem.prevPageButton.setOnClickListener(new PoiPrevPageClickListener(this));
            poiItem.nextPageButton.setOnClickListener(new PageNextClickListener(this));
            poiItem.mapButton.setOnClickListener(new ShowOnMapClickListener(this));
            poiItem.callButton.setOnClickListener(new CallClickListener(this));

            // The detail row is shown once at inflate, and nothing below hides it.
            poiItem.detailRow.setVisibility(View.VISIBLE);
            
            // Storing the holder lets later binds skip findViewById.
            convertView.setTag(poiItem);
        }
        // 最后一项下方显示翻页栏
        if (position == items.size() - 1) {
            // The last row shows the bar first, and the page-1 branch may hide it again.
            poiItem.pageBar.setVisibility(View.VISIBLE);
            if (owner.currentPage == 1) {
                // On page 1 the bar is hidden when this page already holds the total or fewer than
                // ten results, meaning there is no second page. For example, a total of 25 with 10
                // on this page passes both checks, so the bar shows with previous disabled.
                if (owner.pageInfo[2] >= owner.pageInfo[1] || owner.pageInfo[2] < 10) {
                    poiItem.pageBar.setVisibility(View.GONE);
                } else {
                    poiItem.pageBar.setVisibility(View.VISIBLE);
                    poiItem.prevPageButton.setEnabled(false);
                    poiItem.nextPageButton.setEnabled(true);
                    poiItem.pageText.setText("第1页");
                }
            } else {
                poiItem.prevPageButton.setEnabled(true);
                poiItem.pageText.setText("第" + owner.currentPage + "页");
                // Next stays enabled only while the results so far fall short of the total and
                // this page is full. For example, page 2 with 10 of 25 gives 10+10=20<25, so next
                // is on. Page 3 with 5 gives 20+5=25, which is not below 25, so next is off.
                if ((owner.currentPage - 1) * 10 + owner.pageInfo[2] < owner.pageInfo[1]
                        && owner.pageInfo[2] >= 10) {
                    poiItem.nextPageButton.setEnabled(true);
                } else {
                    poiItem.nextPageButton.setEnabled(false);
                }
            }
        } else {
            // Every row except the last hides the bar, clearing state left on a recycled row.
            poiItem.pageBar.setVisibility(View.GONE);
        }
        MyPoiInfo poiInfo = (MyPoiInfo) items.get(position);
        // Shows "short(full)" only when fullname is non-empty and differs from shortname.
        // shortname must be non-null, since equals is called on it.
        if (!"".equals(poiInfo.fullname) && !poiInfo.shortname.equals(poiInfo.fullname)) {
            poiItem.nameView.setText(poiInfo.shortname + "(" + poiInfo.fullname + ")");
        } else {
            poiItem.nameView.setText(poiInfo.shortname);
        }
        // A supplied distance above -1 is used as is. Otherwise the distance is computed from the
        // location saved under loc_lat and loc_lng to the POI's lat and lng.
        if (poiInfo.distance > -1) {
            poiItem.distanceView.setText(BMapUtil.getDistance(poiInfo.distance));
            poiItem.distanceView.setVisibility(View.VISIBLE);
        } else {
            GeoPoint start = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
            GeoPoint end = new GeoPoint(poiInfo.lat, poiInfo.lng);
            double distance = DistanceUtil.getDistance(start, end);
            // A computed distance hides the field only when it is -1 or less.
            if (distance > -1) {
                poiItem.distanceView.setText(BMapUtil.getDistance(distance));
                poiItem.distanceView.setVisibility(View.VISIBLE);
            } else {
                poiItem.distanceView.setVisibility(View.GONE);
            }
        }
        // The rating line appears only for ePoiType 5 and above. Credit A with rank 3 gives
        // "◆信誉等级：A / 等级：3", rank alone gives "◆等级：3", and neither hides the line.
        if (poiInfo.ePoiType >= 5) {
            String text = "";
            if (poiInfo.credit != null && !"".equals(poiInfo.credit)) {
                text = "◆信誉等级：" + poiInfo.credit;
            }
            if (poiInfo.rank != null && !"".equals(poiInfo.rank)) {
                if (!"".equals(text)) {
                    text += " / ";
                } else {
                    text += "◆";
                }
                text += ("等级：" + poiInfo.rank);
            }
            if (!"".equals(text)) {
                poiItem.ratingView.setText(text);
                poiItem.ratingView.setVisibility(View.VISIBLE);
            } else {
                poiItem.ratingView.setVisibility(View.GONE);
            }
        } else {
            poiItem.ratingView.setVisibility(View.GONE);
        }
        // Types 1 and 3 label the text as lines passing through, and all other types label it as
        // an address.
        if (poiInfo.ePoiType == 1 || poiInfo.ePoiType == 3) {
            poiItem.addressView.setText("◆经过线路： " + poiInfo.address);
        }else{
            poiItem.addressView.setText("◆地址： " + poiInfo.address);
        }
        
        // The first non-empty of contactnumber, advisorytel and complainttel is shown and put in
        // the call button's tag. If none is set, both views are hidden. A null value counts as
        // non-empty here, because "".equals(null) is false.
        poiItem.phoneView.setVisibility(View.VISIBLE);
        if (!"".equals(poiInfo.contactnumber)) {
            poiItem.phoneView.setText("◆电话：" + poiInfo.contactnumber);
            poiItem.callButton.setTag(poiInfo.contactnumber);
            poiItem.callButton.setVisibility(View.VISIBLE);
        } else if (!"".equals(poiInfo.advisorytel)) {
            poiItem.phoneView.setText("◆电话：" + poiInfo.advisorytel);
            poiItem.callButton.setTag(poiInfo.advisorytel);
            poiItem.callButton.setVisibility(View.VISIBLE);
        } else if (!"".equals(poiInfo.complainttel)) {
            poiItem.phoneView.setText("◆电话：" + poiInfo.complainttel);
            poiItem.callButton.setTag(poiInfo.complainttel);
            poiItem.callButton.setVisibility(View.VISIBLE);
        } else {
            poiItem.phoneView.setVisibility(View.GONE);
            poiItem.callButton.setVisibility(View.GONE);
        }
        // ShowOnMapClickListener reads this position and sends it as arg1 of message 1002.
        poiItem.mapButton.setTag(position);
        return convertView;
    }
    
}
