// Stand-in for the fastjson copy bundled inside the Getui push SDK (com.gexin): hands on to com.alibaba.fastjson.
package com.gexin.fastjson;

import java.util.Map;

public class JSONObject extends com.alibaba.fastjson.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }
}
