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

class PoiListAdapter2 extends BaseAdapter {

    final PoiFilterPanel owner;
    ArrayList items = new ArrayList();
    
    public PoiListAdapter2(PoiFilterPanel o, ArrayList source) {
        owner = o;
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
        if (convertView != null) {
            poiItem = (PoiItemViewHolder) convertView.getTag();
        }
        if (poiItem == null) {
            poiItem = new PoiItemViewHolder(owner);
            convertView = LayoutInflater.from(owner.activity).inflate(2130903124, null);
            poiItem.nameView     = (TextView) convertView.findViewById(R.id.poi_name);
            poiItem.addressView  = (TextView) convertView.findViewById(R.id.poi_address);
            poiItem.distanceView = (TextView) convertView.findViewById(R.id.poi_distance);
            poiItem.phoneView    = (TextView) convertView.findViewById(R.id.poi_phone);
            poiItem.typeView     = (TextView) convertView.findViewById(R.id.poi_tel);
            poiItem.detailRow    = convertView.findViewById(R.id.poi_detail_row);
            poiItem.callButton   = convertView.findViewById(R.id.poi_call);
            poiItem.loadingView  = convertView.findViewById(R.id.poi_loading);
            poiItem.emptyView    = convertView.findViewById(R.id.poi_empty);
            poiItem.iconView     = (ImageView) convertView.findViewById(R.id.poi_prev_page_icon);
            poiItem.arrowView    = (ImageView) convertView.findViewById(R.id.poi_next_page_icon);
            poiItem.countView    = (TextView) convertView.findViewById(R.id.poi_page);

            poiItem.iconView.setOnClickListener(new PoiPrevPageClickListener(this));
            poiItem.arrowView.setOnClickListener(new PageNextClickListener(this));
            poiItem.callButton.setOnClickListener(new ItemSelectClickListener(this));
            poiItem.loadingView.setOnClickListener(new CallClickListener(this));

            poiItem.detailRow.setVisibility(View.VISIBLE);
            
            convertView.setTag(poiItem);
        }
        // 最后一项下方显示翻页栏
        if (position == items.size() - 1) {
            poiItem.emptyView.setVisibility(View.VISIBLE);
            if (owner.currentPage == 1) {
                if (owner.pageInfo[2] >= owner.pageInfo[1] || owner.pageInfo[2] < 10) {
                    poiItem.emptyView.setVisibility(View.GONE);
                } else {
                    poiItem.emptyView.setVisibility(View.VISIBLE);
                    poiItem.iconView.setEnabled(false);
                    poiItem.arrowView.setEnabled(true);
                    poiItem.countView.setText("第1页");
                }
            } else {
                poiItem.iconView.setEnabled(true);
                poiItem.countView.setText("第" + owner.currentPage + "页");
                if ((owner.currentPage - 1) * 10 + owner.pageInfo[2] < owner.pageInfo[1]
                        && owner.pageInfo[2] >= 10) {
                    poiItem.arrowView.setEnabled(true);
                } else {
                    poiItem.arrowView.setEnabled(false);
                }
            }
        } else {
            poiItem.emptyView.setVisibility(View.GONE);
        }
        MyPoiInfo poiInfo = (MyPoiInfo) items.get(position);
        if (!"".equals(poiInfo.fullname) && !poiInfo.shortname.equals(poiInfo.fullname)) {
            poiItem.nameView.setText(poiInfo.shortname + "(" + poiInfo.fullname + ")");
        } else {
            poiItem.nameView.setText(poiInfo.shortname);
        }
        if (poiInfo.distance > -1) {
            poiItem.addressView.setText(BMapUtil.getDistance(poiInfo.distance));
            poiItem.addressView.setVisibility(View.VISIBLE);
        } else {
            GeoPoint start = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
            GeoPoint end = new GeoPoint(poiInfo.lat, poiInfo.lng);
            double distance = DistanceUtil.getDistance(start, end);
            if (distance > -1) {
                poiItem.addressView.setText(BMapUtil.getDistance(distance));
                poiItem.addressView.setVisibility(View.VISIBLE);
            } else {
                poiItem.addressView.setVisibility(View.GONE);
            }
        }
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
                poiItem.distanceView.setText(text);
                poiItem.distanceView.setVisibility(View.VISIBLE);
            } else {
                poiItem.distanceView.setVisibility(View.GONE);
            }
        } else {
            poiItem.distanceView.setVisibility(View.GONE);
        }
        if (poiInfo.ePoiType == 1 || poiInfo.ePoiType == 3) {
            poiItem.phoneView.setText("◆经过线路： " + poiInfo.address);
        }else{
            poiItem.phoneView.setText("◆地址： " + poiInfo.address);
        }
        
        poiItem.typeView.setVisibility(View.VISIBLE);
        if (!"".equals(poiInfo.contactnumber)) {
            poiItem.typeView.setText("◆电话：" + poiInfo.contactnumber);
            poiItem.loadingView.setTag(poiInfo.contactnumber);
            poiItem.loadingView.setVisibility(View.VISIBLE);
        } else if (!"".equals(poiInfo.advisorytel)) {
            poiItem.typeView.setText("◆电话：" + poiInfo.advisorytel);
            poiItem.loadingView.setTag(poiInfo.advisorytel);
            poiItem.loadingView.setVisibility(View.VISIBLE);
        } else if (!"".equals(poiInfo.complainttel)) {
            poiItem.typeView.setText("◆电话：" + poiInfo.complainttel);
            poiItem.loadingView.setTag(poiInfo.complainttel);
            poiItem.loadingView.setVisibility(View.VISIBLE);
        } else {
            poiItem.typeView.setVisibility(View.GONE);
            poiItem.loadingView.setVisibility(View.GONE);
        }
        poiItem.callButton.setTag(position);
        return convertView;
    }
    
}
