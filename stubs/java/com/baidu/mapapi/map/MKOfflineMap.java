// Stand-in for the map SDK's MKOfflineMap: the data file's offline cities and a download state per city,
// one store on the device (the application) shared by every instance.
package com.baidu.mapapi.map;

import android.content.Context;

import com.baidu.mapapi.search.MapData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class MKOfflineMap {
	static final int TYPE_DOWNLOAD_UPDATE = 0;
	static final int STEP = 25;
	static final long STEP_MS = 500;
	static final Map<Context, Map<Integer, MKOLUpdateElement>> stores = new WeakHashMap<Context, Map<Integer, MKOLUpdateElement>>();
	Map<Integer, MKOLUpdateElement> states = new LinkedHashMap<Integer, MKOLUpdateElement>();
	MKOfflineMapListener listener;
	boolean destroyed;

	public boolean init(MapController controller, MKOfflineMapListener listener) {
		this.listener = listener;
		destroyed = false;
		synchronized (stores) {
			states = stores.computeIfAbsent(controller.map.getContext().getApplicationContext(),
					c -> new LinkedHashMap<Integer, MKOLUpdateElement>());
		}
		return true;
	}

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
		for (MapData.City c : MapData.cities)
			if (c.parent == 0)
				list.add(record(c));
		return list;
	}

	public ArrayList<MKOLSearchRecord> searchCity(String name) {
		ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
		for (MapData.City c : MapData.cities)
			if (name != null && MapData.cityKey(name).length() > 0 && c.name.contains(MapData.cityKey(name)))
				list.add(record(c));
		return list.isEmpty() ? null : list;
	}

	MKOLSearchRecord record(MapData.City c) {
		MKOLSearchRecord r = new MKOLSearchRecord();
		r.cityID = c.id;
		r.cityName = c.name;
		r.cityType = c.type;
		r.size = c.size;
		r.childCities = new ArrayList<MKOLSearchRecord>();
		for (MapData.City child : MapData.cities)
			if (child.parent == c.id) {
				r.childCities.add(record(child));
				r.size += child.size;
			}
		return r;
	}

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return states.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(states.values());
	}

	public MKOLUpdateElement getUpdateInfo(int cityID) {
		return states.get(cityID);
	}

	public boolean start(int cityID) {
		MKOLUpdateElement e = states.get(cityID);
		if (e == null) {
			for (MapData.City c : MapData.cities)
				if (c.id == cityID && record(c).size > 0) {
					e = new MKOLUpdateElement();
					e.cityID = c.id;
					e.cityName = c.name;
				}
			if (e == null)
				return false;
			states.put(cityID, e);
		}
		if (e.status == MKOLUpdateElement.DOWNLOADING || e.status == MKOLUpdateElement.FINISHED)
			return false;
		e.status = MKOLUpdateElement.DOWNLOADING;
		advance(e);
		return true;
	}

	/**
	 * Simulated download: nothing is fetched, the ratio just rises by STEP each STEP_MS until 100,
	 * where the SDK downloads real offline map data.
	 */
	void advance(MKOLUpdateElement e) {
		MapData.postDelayed(() -> {
			if (destroyed || states.get(e.cityID) != e || e.status != MKOLUpdateElement.DOWNLOADING)
				return;
			e.ratio = Math.min(100, e.ratio + STEP);
			if (e.ratio == 100)
				e.status = MKOLUpdateElement.FINISHED;
			else
				advance(e);
			if (listener != null)
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, e.cityID);
		}, STEP_MS);
	}

	public boolean pause(int cityID) {
		MKOLUpdateElement e = states.get(cityID);
		if (e == null || e.status != MKOLUpdateElement.DOWNLOADING)
			return false;
		e.status = MKOLUpdateElement.SUSPENDED;
		return true;
	}

	/**
	 * Only forgets the state here; the SDK also deletes the city's downloaded data.
	 */
	public boolean remove(int cityID) {
		return states.remove(cityID) != null;
	}

	/** Offline packages copied onto the device by hand: the stand-in has none. */
	public int scan() {
		return 0;
	}

	public void destroy() {
		destroyed = true;
	}
}
