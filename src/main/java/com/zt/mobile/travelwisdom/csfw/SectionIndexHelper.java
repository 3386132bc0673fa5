/*
 * Builds the section index for brand or city lists. Sections are the distinct values of each
 * item's first field, in order of first appearance. Positions and sections are found by linear
 * scans over the stored list. The answers assume items are sorted so each first value forms one
 * contiguous run.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.widget.SectionIndexer;

import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.entity.City;

import java.util.ArrayList;
import java.util.Iterator;

public class SectionIndexHelper implements SectionIndexer {
	// 首字母集    
    private ArrayList sections;     
    private String currentSection;     
    private ArrayList brands; 
    
    private static String excludedSection;

	// 品牌和城市列表都按首字母 first 分组
	private static String firstOf(Object item) {
		// Any item that is not a City is cast to Brands, so other types throw ClassCastException.
		return item instanceof City ? ((City) item).first : ((Brands) item).first;
	}

	public SectionIndexHelper(ArrayList items) {
		brands = items;
		buildSections(brands);
	}

	public void buildSections(ArrayList data) {

		// Sections are rebuilt from scratch. contains keeps each value once, so firsts A, A, B, A
		// give sections [A, B].
		sections = new ArrayList();

		for (Iterator iter = data.iterator(); iter.hasNext();) {
			
			currentSection = firstOf(iter.next());
			if (currentSection.equals(excludedSection)) {
				continue;
			}
			
			if (!sections.contains(currentSection)) {
				sections.add(currentSection);
			}
		}
	}

	@Override
	public int getPositionForSection(int section){
		int position = 0;
		// Section 0 always starts at 0. For a later section, the position returned is one past the
		// last item of the section before it. With firsts [A, A, B, C], section 2 finds the last B
		// at 2 and returns 3, where C starts.
		if(section > 0){
			// A section above the count is pulled down to the last section.
			if(section > sections.size()){
				section = sections.size()-1;
			}
			
			int totalSize = brands.size();
            ArrayList positions = new ArrayList();
			for(int i=0; i<totalSize; i++){
				if(firstOf(brands.get(i)).equals(sections.get(section-1))){
					positions.add(i);
				}
			}
			
			position = (Integer) positions.get(positions.size()-1); 
			position++;
		}
		
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		int size = sections.size();
		for(int i=0; i<size; i++){
			// Returns the index of the section matching the item's first value, or 0 when none
			// matches.
			String sectionName = firstOf(brands.get(position));
			if(sections.get(i).equals(sectionName))
				return i;
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Copies the sections into a new String array on each call.
		int size = sections.size();
		String[] myArray = new String[size];
		for(int i=0; i<size; i++)
			myArray[i] = (String)sections.get(i);
		return myArray;
	}

}
