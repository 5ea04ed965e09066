// Stand-in for the Getui push SDK client IGtPush. The push service is an outside server: this
// stand-in sends nothing, logs each push and answers as the service does on success
// (response "result" = "ok").
package com.gexin.rp.sdk.http;

import com.alibaba.fastjson.JSON;
import com.gexin.rp.sdk.base.IPushResult;
import com.gexin.rp.sdk.base.impl.SingleMessage;
import com.gexin.rp.sdk.base.impl.Target;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IGtPush {

    private static final Logger log = LoggerFactory.getLogger(IGtPush.class);

    private final String host;

    /**
     * appKey and masterSecret are ignored here; the real client uses them to authenticate with the
     * push service.
     */
    public IGtPush(String host, String appKey, String masterSecret) {
        this.host = host;
    }

    public IPushResult pushMessageToSingle(SingleMessage message, Target target) {
        log.info("[getui stand-in] push to {} via {}: {}", target, host, JSON.toJSONString(message.getData()));
        Map<String, Object> response = new HashMap<>();
        response.put("result", "ok");
        response.put("taskId", UUID.randomUUID().toString().replace("-", ""));
        response.put("status", "successed_online");
        return () -> response;
    }
}
