/*
 * Brand name record with a pinyin spelling and its first letter, given directly or computed from
 * the name.
 */
package com.zt.mobile.travelwisdom.entity;

import com.zt.mobile.travelwisdom.util.ToPinYin;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Brands extends Entity{
	public String pinyin;
	public String first;//首字母
	public String name;
	
	public Brands(){
		
	}
	
	/**
	 * Derives pinyin and first from the name through initPinyin.
	 */
	public Brands(String nm){
		name = nm;
		initPinyin();
	}
	
	public Brands(String fst, String py, String nm){
		first = fst;
		name = nm;
		pinyin = py;
	}
	
	/**
	 * For a non-empty result, pinyin takes the whole string and first takes its first character,
	 * so "abc" gives "a". An empty result or a format exception leaves both null.
	 */
	private void initPinyin(){
		try {
			String str = ToPinYin.getPinYinDuo(name);
			if(!"".equals(str)){
				pinyin = str;
				first = str.substring(0, 1);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
	}
}
