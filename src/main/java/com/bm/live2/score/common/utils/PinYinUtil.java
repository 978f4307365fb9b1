/*
 * Converts Chinese text to toneless pinyin through the jpinyin library, with no separator between
 * syllables. For example, "中国" becomes "zhongguo".
 */
package com.bm.live2.score.common.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinYinUtil {
	/**
	 * 转换为不带声调的拼音
	 */
	public static String toPinyin(String str) {
		String pinyin = "";
		// If conversion throws PinyinException, the exception is printed and the initial empty
		// string is returned.
		try {
			pinyin = PinyinHelper.convertToPinyinString(str, "",
					PinyinFormat.WITHOUT_TONE);
		} catch (PinyinException e) {
			e.printStackTrace();
		}
		return pinyin;
	}

	
}
