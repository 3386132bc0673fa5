/*
 * Converts Chinese text to uppercase, toneless pinyin with pinyin4j. Any character the library
 * returns no reading for is passed through unchanged. getPinYin keeps the first reading of each
 * character; getPinYinDuo joins every combination of readings with ';'; getPinyinList applies
 * getPinYin to each element of a list. Both converters prefix '#' when the result contains no
 * ASCII letter.
 */
package com.zt.mobile.travelwisdom.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 将汉语转换成拼音
 */
public class ToPinYin {
	
	// 定义一个转换格式对象
	private static HanyuPinyinOutputFormat getDefaultOutputFormat() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 设置大小写
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		// 设置拼音输出是否带声调
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 设置v的显示
		format.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
		return format;
	}
	//将给定的中文字符转换成汉语拼音只取单个,
	public static String getPinYin(String oringinal)
			throws BadHanyuPinyinOutputFormatCombination {
		String pinYinStr = "";
		// 将该汉字转换成字符数组
		char[] charArr = oringinal.toCharArray();
		// 定义一个字符串数组存放选取的拼音,多音码选取一个
		String[] strArr;
		for (int i = 0; i < charArr.length; i++) {
			// 判断转换的是否是汉语,不是则直接添加,是才转换
			strArr = PinyinHelper.toHanyuPinyinStringArray(charArr[i],
					getDefaultOutputFormat());
			// A null or empty array means there is no reading, so the raw character is appended
			// instead; this is how digits and Latin letters pass through.
			if (strArr != null && strArr.length > 0) {
				pinYinStr += strArr[0];
			} else {
				pinYinStr += charArr[i];
			}
		}
		// matches() must cover the whole string, so '#' is added only when no ASCII letter appears
		// anywhere. For example, "123" becomes "#123". An empty input stays empty because '+'
		// needs at least one character.
		if(pinYinStr.matches("^[^a-zA-Z]+")){
			pinYinStr="#"+pinYinStr;
		}
		return pinYinStr.toUpperCase();
	}
	//将给定的中文字符转换成汉语拼音,取多个(多音码)
	public static String getPinYinDuo(String oringinal)
			throws BadHanyuPinyinOutputFormatCombination {
		String pinYinStr = "";
		// 将该汉字转换成字符数组
		char[] charArr = oringinal.toCharArray();
		// 定义一个字符串数组存放该字的所有拼音
		String[] strArr;
		//存放选中的字和对应的所有拼音
		Map<String,List<String>> selectedCharMap=new HashMap<String,List<String>>();
		for (int i = 0; i < charArr.length; i++) {
			// 判断转换的是否是汉语,不是则直接添加,是才转换
			strArr = PinyinHelper.toHanyuPinyinStringArray(charArr[i],
					getDefaultOutputFormat());
			List<String> pinyinList=new ArrayList<String>();
			if (strArr != null && strArr.length > 0) {
				for (int j = 0; j < strArr.length; j++) {
					// With tones removed, readings that differ only in tone become identical
					// strings, so duplicates are skipped to avoid repeated combinations.
					if (pinyinList.indexOf(strArr[j])<0) {
						pinyinList.add(strArr[j]);
					}
				}
			} else {
				pinyinList.add(""+charArr[i]);
			}
			selectedCharMap.put(""+charArr[i], pinyinList);
		}
		// 依次组合每个字的所有读音
		List<String> list=new ArrayList<String>();
		// Each character's readings are appended to every combination built so far, so the count
		// multiplies: 2 readings followed by 3 readings give 6 results. No per-character list is
		// ever empty, so list is empty only before the first character.
		for (int i = 0; i < charArr.length; i++) {
			List<String> pinyinList = selectedCharMap.get(charArr[i]+"");
			if (list.size() == 0) {
				list.addAll(pinyinList);
			} else {
				List<String> arr1 = new ArrayList<String>();
				arr1.addAll(list);
				list.clear();
				for (int m = 0; m < arr1.size(); m++) {
					for (int n = 0; n < pinyinList.size(); n++) {
						list.add(arr1.get(m) + pinyinList.get(n));
					}
				}
			}
		}
		pinYinStr="";
		for (int i = 0; i < list.size(); i++) {
			pinYinStr+=list.get(i)+";";
		}
		// Drops the trailing ';'. Math.max stops an empty input from calling substring(0, -1).
		pinYinStr=pinYinStr.substring(0, Math.max(pinYinStr.length()-1, 0));
		if(pinYinStr.matches("^[^a-zA-Z]+")){
			pinYinStr="#"+pinYinStr;
		}
	
		return pinYinStr.toUpperCase();
	}

	/**
	 * 将给定字符串列表转为拼音字符串列表
	 */
	public static List<String> getPinyinList(List<String> marks) {
		// A failed conversion is printed and that entry is skipped, so the result can be shorter
		// than marks.
		List<String> pinyinList=new ArrayList<String>();
		for (Iterator<String> iterator = marks.iterator(); iterator.hasNext();) {
			String poiAdvert = iterator.next();
			try {
				pinyinList.add(getPinYin(poiAdvert));
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return pinyinList;
	}


}
