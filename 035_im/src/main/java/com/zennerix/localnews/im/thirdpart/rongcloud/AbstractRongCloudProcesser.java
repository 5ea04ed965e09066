/*
 * Base for the RongCloud processers, giving subclasses a JSON helper that reads fields from a
 * source that may be null.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.im.thirdpart.MsgContentProcesser;

abstract class AbstractRongCloudProcesser implements MsgContentProcesser {

    /**
     * 如果资源为null，默认为个空json之符，由业务层判定是否做具体处理
     * @param jsonSource
     * @return
     */
    JSONObject parseToJson(String jsonSource) {

        if (jsonSource == null) {
            // Null becomes an empty object, so later getString calls return null instead of
            // failing.
            jsonSource = "{}";
        }

        return JSONObject.parseObject(jsonSource);
    }

}
