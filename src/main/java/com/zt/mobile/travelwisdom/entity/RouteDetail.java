/*
 * Plain holder that groups one route with a line, a step, an index, start and end names, and an
 * untyped list of steps. It does not extend Entity.
 */
package com.zt.mobile.travelwisdom.entity;

import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;

import java.util.ArrayList;

public class RouteDetail {
	public int type;
	public MKRoute route;
	public MKLine line;
	public MKStep step;
	public int index;
	public String startName;
	public String endName;
	public ArrayList steps = new ArrayList();
}
