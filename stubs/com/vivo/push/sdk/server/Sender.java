// Stand-in for the vivo push SDK client Sender. The push service is an outside server: this
// stand-in sends nothing; it hands out a local auth token, logs each push and answers as the
// service does on success (result 0).
package com.vivo.push.sdk.server;

import com.vivo.push.sdk.notofication.Message;
import com.vivo.push.sdk.notofication.Result;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Sender {

    private static final Logger log = LoggerFactory.getLogger(Sender.class);

    private String authToken;

    public Sender(String appSecret) throws Exception {
    }

    public void initPool(int defaultMaxPerRoute, int maxTotal) {
    }

    /**
     * Makes up a random token locally and ignores appId and appKey; the vivo SDK requests one from
     * the push service.
     */
    public Result getToken(int appId, String appKey) throws Exception {
        Result result = new Result();
        result.setResult(0);
        result.setDesc("Success");
        result.setAuthToken(UUID.randomUUID().toString());
        return result;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Only logs, where the vivo SDK posts the message over HTTP.
     */
    public Result sendSingle(Message message) throws Exception {
        Result result = new Result();
        if (authToken == null) {
            result.setResult(10000);
            result.setDesc("authToken is empty");
            return result;
        }
        log.info("[vivo stand-in] push to {}: {} / {}", message.getRegId(), message.getTitle(), message.getSkipContent());
        result.setResult(0);
        result.setDesc("Success");
        result.setTaskId(message.getRequestId());
        return result;
    }
}
