/*
 * Puts a value, or a fallback when the value is blank, in place of {variable} tokens in a
 * template.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.newidea.component.tools.StringUtils;

public class PlaceHolderUtil {

    private PlaceHolderUtil(){

    }

    public static String replace(String content, String variable, String value, String defaultStr){
        if(StringUtils.isBlank(content)){
            return content;
        }
        // For the variable "city", the token searched for is "{city}".
        String placeholder = "{" + variable + "}";
        String replace = value;
        if (StringUtils.isBlank(replace)) {
            replace = defaultStr;
        }
        return StringUtils.replace(content, placeholder, replace);
    }
}
