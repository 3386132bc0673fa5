// Stand-in for the map SDK's MapView: a plain view (no tiles) with centre, zoom, overlays and child views at points;
// the data file's places are its base-map labels (a tap on one calls onClickMapPoi).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MapData;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends ViewGroup {
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		public GeoPoint point;
		public int x;
		public int y;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int align) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.align = align;
		}
	}

	static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f;
	static final int TILE = 256, DEFAULT_W = 480, DEFAULT_H = 800;
	final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(25049153, 102714601);
	float zoom = 12f;
	boolean clickEnabled = true;
	boolean traffic;
	MKMapViewListener viewListener;
	MKMapTouchListener touchListener;
	final int touchSlop;
	float lastX, lastY, downX, downY;
	boolean dragging;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		viewListener = listener;
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	public void setTraffic(boolean on) {
		traffic = on;
		refresh();
	}

	public float getZoomLevel() {
		return zoom;
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getLatitudeSpan() {
		return fromPixels(0, 0).getLatitudeE6() - fromPixels(0, h()).getLatitudeE6();
	}

	public int getLongitudeSpan() {
		return fromPixels(w(), 0).getLongitudeE6() - fromPixels(0, 0).getLongitudeE6();
	}

	/** Redraws the map and places the child views again; callable from any thread. */
	public void refresh() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			MapData.post(this::refresh);
			return;
		}
		requestLayout();
		invalidate();
	}

	public void destroy() {
		overlays.clear();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_center_lat", center.getLatitudeE6());
		state.putInt("map_center_lng", center.getLongitudeE6());
		state.putFloat("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("map_zoom"))
			moveTo(new GeoPoint(state.getInt("map_center_lat"), state.getInt("map_center_lng")), state.getFloat("map_zoom"));
	}

	void moveTo(GeoPoint point, float level) {
		center = point;
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		refresh();
	}

	int w() {
		return getWidth() > 0 ? getWidth() : DEFAULT_W;
	}

	int h() {
		return getHeight() > 0 ? getHeight() : DEFAULT_H;
	}

	double world() {
		return TILE * Math.pow(2, zoom);
	}

	static double mercX(GeoPoint p) {
		return p.getLongitudeE6() / 1e6 / 360 + 0.5;
	}

	static double mercY(GeoPoint p) {
		double phi = Math.toRadians(p.getLatitudeE6() / 1e6);
		return 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
	}

	Point toPixels(GeoPoint p) {
		double world = world();
		return new Point((int) Math.round((mercX(p) - mercX(center)) * world + w() / 2.0),
				(int) Math.round((mercY(p) - mercY(center)) * world + h() / 2.0));
	}

	GeoPoint fromPixels(int x, int y) {
		double world = world();
		double mx = mercX(center) + (x - w() / 2.0) / world;
		double my = mercY(center) + (y - h() / 2.0) / world;
		double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - my) * 2 * Math.PI)) - Math.PI / 2);
		return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round((mx - 0.5) * 360 * 1e6));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MapData.post(() -> {
			if (viewListener != null)
				viewListener.onMapLoadFinish();
		});
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			int x = 0, y = 0, align = Gravity.TOP | Gravity.LEFT;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = lp.point != null ? toPixels(lp.point) : new Point(0, 0);
				x = p.x + lp.x;
				y = p.y + lp.y;
				align = lp.align;
			}
			int hor = align & Gravity.HORIZONTAL_GRAVITY_MASK, ver = align & Gravity.VERTICAL_GRAVITY_MASK;
			x -= hor == Gravity.CENTER_HORIZONTAL ? cw / 2 : hor == Gravity.RIGHT ? cw : 0;
			y -= ver == Gravity.CENTER_VERTICAL ? ch / 2 : ver == Gravity.BOTTOM ? ch : 0;
			child.layout(x, y, x + cw, y + ch);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// No tiles are drawn, unlike the SDK: only a background colour, a different one when
		// traffic is on, under the overlays.
		canvas.drawColor(traffic ? 0xFFEFF3E6 : 0xFFF2EFE9);
		for (Overlay o : overlays)
			o.draw(canvas, this);
	}

	/**
	 * Handles only one-finger drags and taps; there is no pinch or double-tap zoom, and
	 * onMapDoubleClick and onMapLongClick are never called, unlike the SDK's map view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop)
				dragging = true;
			if (dragging) {
				moveTo(fromPixels((int) (w() / 2 + lastX - e.getX()), (int) (h() / 2 + lastY - e.getY())), zoom);
				lastX = e.getX();
				lastY = e.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (viewListener != null)
					viewListener.onMapMoveFinish();
			} else if (clickEnabled) {
				tap((int) e.getX(), (int) e.getY());
			}
			return true;
		default:
			return true;
		}
	}

	void tap(int x, int y) {
		GeoPoint point = fromPixels(x, y);
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay o = overlays.get(i);
			if (o instanceof MyLocationOverlay && ((MyLocationOverlay) o).hit(this, x, y)
					&& ((MyLocationOverlay) o).dispatchTap())
				return;
			if (o instanceof ItemizedOverlay) {
				int index = ((ItemizedOverlay) o).hit(this, x, y);
				if (index >= 0 && (((ItemizedOverlay) o).onTap(point, this) || ((ItemizedOverlay) o).onTap(index)))
					return;
			}
		}
		for (MapData.Place p : MapData.places) {
			Point at = toPixels(p.info.pt);
			if (p.info.ePoiType == 0 && viewListener != null && Math.hypot(at.x - x, at.y - y) <= MyLocationOverlay.TAP_RADIUS) {
				MapPoi poi = new MapPoi();
				poi.strText = p.info.name;
				poi.geoPt = p.info.pt;
				viewListener.onClickMapPoi(poi);
				return;
			}
		}
		for (Overlay o : overlays)
			if (o instanceof ItemizedOverlay && ((ItemizedOverlay) o).onTap(point, this))
				return;
		if (touchListener != null)
			touchListener.onMapClick(point);
	}
}
