// Stand-in for the fastjson copy bundled inside the Getui push SDK (com.gexin): hands on to com.alibaba.fastjson.
package com.gexin.fastjson;

public abstract class JSON extends com.alibaba.fastjson.JSON {

    public static JSONObject parseObject(String text) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(text);
        return object == null ? null : new JSONObject(object);
    }
}
