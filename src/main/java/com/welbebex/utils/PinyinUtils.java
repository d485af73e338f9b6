/*
 * Maps a pinyin string to an index heading. A leading Latin letter is uppercased, a leading "1"
 * gives "热门", and anything else, including a null or empty string, gives "定位".
 */
package com.welbebex.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String pinyin) {
        String pinyinFirstLetter;
        if (TextUtils.isEmpty(pinyin)) {
            pinyinFirstLetter = "定位";
        } else {
            pinyinFirstLetter = pinyin.substring(0, 1);
            // The match is done on the single first character, so only A to Z and a to z qualify.
            // An accented letter, for example, goes to the fallback.
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(pinyinFirstLetter).matches()) {
                pinyinFirstLetter = pinyinFirstLetter.toUpperCase();
            } else {
                // Both "0" and any other non-letter lead to the same "定位" result.
                if ("0".equals(pinyinFirstLetter)) {
                    pinyinFirstLetter = "定位";
                } else if ("1".equals(pinyinFirstLetter)) {
                    pinyinFirstLetter = "热门";
                } else {
                    pinyinFirstLetter = "定位";
                }
            }
        }
        return pinyinFirstLetter;
    }
}
