/*
 * Parses a string of ampersand-separated key=value pairs into a map, returning null when
 * StringUtils reports the input empty.
 */
package com.zennerix.localnews.user.utils;

import com.zennerix.newidea.component.tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ProtocalUtils {
    public static Map<String,String> dealWithPosters(String protocal){
        if (StringUtils.isEmpty(protocal)){
            return null;
        }
        Map<String,String> resultParam= new HashMap<>();
        // Removes every "wst:" occurrence, not only a leading one.
        protocal=protocal.replace("wst:","");
        String paramKeyValue[]=protocal.split("&");
        for(int i=0;i<paramKeyValue.length;i++){
            // Limit 2 keeps later "=" inside the value, so "wst:a=1&b" gives {a=1, b=""}; a
            // repeated key keeps its last value.
            String paramSingleKeyValue[]=paramKeyValue[i].split("=",2);
            resultParam.put(paramSingleKeyValue[0],paramSingleKeyValue.length>1?paramSingleKeyValue[1]:"");
        }
        return resultParam;
    }
}
