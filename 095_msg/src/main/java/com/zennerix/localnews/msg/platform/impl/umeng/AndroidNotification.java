/*
 * Builds the JSON body of an Umeng Android notification request key by key and renders it as a
 * string. setPredefinedKeyValue routes each known key either to the root object or to
 * payload.body, creating payload and body on first use, and rejects any other key. getPostBody
 * serializes the tree built so far. Subclasses share rootJson, so values from earlier calls stay
 * until overwritten.
 */
package com.zennerix.localnews.msg.platform.impl.umeng;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * An Umeng android notification as its JSON request: root keys (type, device_tokens...) go to
 * the root, body keys (ticker, title, text, play_*) to payload.body.
 */
public abstract class AndroidNotification {

    private static final Set<String> ROOT_KEYS = new HashSet<>(Arrays.asList(
            "appkey", "timestamp", "type", "device_tokens", "alias", "alias_type", "file_id",
            "filter", "production_mode", "feedback", "description", "thirdparty_id"));

    private static final Set<String> BODY_KEYS = new HashSet<>(Arrays.asList(
            "ticker", "title", "text", "builder_id", "icon", "largeIcon", "img", "play_vibrate",
            "play_lights", "play_sound", "sound", "after_open", "url", "activity", "custom"));

    protected final JSONObject rootJson = new JSONObject();

    /**
     * Setting the same key twice overwrites the earlier value. For example, setting "title" then
     * "text" leaves payload {display_type: notification, body: {title, text}}. A key in neither
     * set throws, so a new field must first be added to one of the sets.
     */
    public void setPredefinedKeyValue(String key, Object value) throws Exception {
        if (ROOT_KEYS.contains(key)) {
            rootJson.put(key, value);
        } else if (BODY_KEYS.contains(key)) {
            JSONObject payload = rootJson.getJSONObject("payload");
            if (payload == null) {
                payload = new JSONObject();
                payload.put("display_type", "notification");
                rootJson.put("payload", payload);
            }
            JSONObject body = payload.getJSONObject("body");
            if (body == null) {
                body = new JSONObject();
                payload.put("body", body);
            }
            body.put(key, value);
        } else {
            throw new Exception("Unknown key: " + key);
        }
    }

    public String getPostBody() {
        return rootJson.toJSONString();
    }
}
