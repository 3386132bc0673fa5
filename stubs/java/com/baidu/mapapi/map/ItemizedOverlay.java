// Stand-in for the map SDK's ItemizedOverlay: marked points on MapView, tapped through onTap(index) / onTap(GeoPoint, MapView).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ItemizedOverlay extends Overlay {
	static final int DEFAULT_SIZE = 32;
	final Drawable defaultMarker;
	final MapView mapView;
	final List<OverlayItem> items = new CopyOnWriteArrayList<OverlayItem>();
	/** Polylines drawn under the items (routes). */
	final List<List<GeoPoint>> lines = new CopyOnWriteArrayList<List<GeoPoint>>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public boolean removeAll() {
		items.clear();
		lines.clear();
		return true;
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public ArrayList<OverlayItem> getAllItem() {
		return new ArrayList<OverlayItem>(items);
	}

	public int size() {
		return items.size();
	}

	public int getLatSpanE6() {
		return span(true);
	}

	public int getLonSpanE6() {
		return span(false);
	}

	/**
	 * Spans the route points in lines as well as the items, unlike the SDK, where only the items
	 * count.
	 */
	int span(boolean lat) {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		List<GeoPoint> all = new ArrayList<GeoPoint>();
		for (OverlayItem item : items)
			all.add(item.getPoint());
		for (List<GeoPoint> line : lines)
			all.addAll(line);
		for (GeoPoint p : all) {
			int v = lat ? p.getLatitudeE6() : p.getLongitudeE6();
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		return all.isEmpty() ? 0 : max - min;
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		Point p = mapView.toPixels(point);
		int index = hit(mapView, p.x, p.y);
		return index >= 0 && onTap(index);
	}

	Drawable markerOf(OverlayItem item) {
		return item.marker != null ? item.marker : defaultMarker;
	}

	/** The marker box of an item: its drawable's size, bottom centre on the point. */
	Rect box(OverlayItem item, MapView view) {
		Point p = view.toPixels(item.getPoint());
		Drawable d = markerOf(item);
		int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : DEFAULT_SIZE;
		int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : DEFAULT_SIZE;
		return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
	}

	/** Index of the topmost item whose marker holds (x, y), or -1. */
	int hit(MapView view, int x, int y) {
		for (int i = items.size() - 1; i >= 0; i--)
			if (box(items.get(i), view).contains(x, y))
				return i;
		return -1;
	}

	@Override
	void draw(Canvas canvas, MapView view) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(6);
		paint.setColor(0xCC3A7BD5);
		for (List<GeoPoint> line : lines)
			for (int i = 1; i < line.size(); i++) {
				Point a = view.toPixels(line.get(i - 1)), b = view.toPixels(line.get(i));
				canvas.drawLine(a.x, a.y, b.x, b.y, paint);
			}
		for (OverlayItem item : items) {
			Rect r = box(item, view);
			Drawable d = markerOf(item);
			if (d != null) {
				Rect old = d.copyBounds();
				d.setBounds(r);
				d.draw(canvas);
				d.setBounds(old);
			} else {
				paint.setColor(0xFFE0463C);
				canvas.drawCircle(r.centerX(), r.bottom - r.height() / 2f, r.width() / 4f, paint);
			}
		}
	}
}
