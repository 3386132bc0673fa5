// Stand-in for the map SDK's MKSuggestionResult: the suggested place names of a typed key.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKSuggestionResult {
	ArrayList<MKSuggestionInfo> list = new ArrayList<MKSuggestionInfo>();

	public int getSuggestionNum() {
		return list.size();
	}

	public MKSuggestionInfo getSuggestion(int i) {
		return list.get(i);
	}
}
