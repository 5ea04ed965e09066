/*
 * Parses a comma-separated string of integers into a list of Longs.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>string convert to list</p>
 **/
public class ListUtil {

    private static final String COMMA = ",";

    public static List<Long> convertStringToList(String str){
        List<Long> resultList = new ArrayList<>();
        // Blank input gives an empty, modifiable list.
        if(StringUtils.isBlank(str)){
            return resultList;
        }
        // Trailing empty pieces are dropped, so "1,2," gives [1, 2]. Pieces with spaces make
        // Long.valueOf throw.
        String[] array = str.split(COMMA);
        for(String s : array) {
            resultList.add(Long.valueOf(s));
        }
        return resultList;
    }
}
