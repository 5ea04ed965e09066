/*
 * Turns a content string into a DingTalk robot text message and posts it as JSON to a webhook
 * chosen by scene. pushNews and pushIM fix the scene to "news" or "IM", while push accepts any
 * scene. When neither the scene nor the default scene has a webhook, the message is dropped with a
 * warning and nothing is thrown. Errors from the HTTP client are not caught here and reach the
 * caller.
 */
package com.zennerix.localnews.msg.dingtalk.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.httpclient.service.HttpClientService;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.config.DingtalkProperties;
import com.zennerix.localnews.msg.dingtalk.DingtalkPushService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Sends each message as a text message to the DingTalk robot webhook of its scene
 * (message.dingtalk.sceneMap), or of the default scene when its own has none. The robot's answer
 * is only logged.
 */
@Service
public class DingtalkPushServiceImpl implements DingtalkPushService {

    private static final Logger log = LoggerFactory.getLogger(DingtalkPushServiceImpl.class);

    private final DingtalkProperties dingtalkProperties;

    private final HttpClientService httpClientService;

    public DingtalkPushServiceImpl(DingtalkProperties dingtalkProperties, HttpClientService httpClientService) {
        this.dingtalkProperties = dingtalkProperties;
        this.httpClientService = httpClientService;
    }

    @Override
    public void pushNews(String content) {
        push(DingtalkMessage.builder().content(content).scene("news").build());
    }

    @Override
    public void pushIM(String content) {
        push(DingtalkMessage.builder().content(content).scene("IM").build());
    }

    @Override
    public void push(DingtalkMessage dingtalkMessage) {
        // An unknown scene falls back to the default scene's webhook; for example, scene "IM" with
        // no "IM" key uses the entry under defaultScene.
        String webhook = dingtalkProperties.getSceneMap().get(dingtalkMessage.getScene());
        if (webhook == null) {
            webhook = dingtalkProperties.getSceneMap().get(dingtalkProperties.getDefaultScene());
        }
        if (webhook == null) {
            log.warn("钉钉场景[{}]没有配置机器人，消息未发送：{}", dingtalkMessage.getScene(), dingtalkMessage.getContent());
            return;
        }
        // The body takes the robot's text shape: {"msgtype":"text","text":{"content":...}}.
        JSONObject text = new JSONObject();
        text.put("content", dingtalkMessage.getContent());
        JSONObject msg = new JSONObject();
        msg.put("msgtype", "text");
        msg.put("text", text);
        // The response is only logged at debug level, so a message the robot rejects is never
        // reported back to the caller.
        String response = httpClientService.doPostJson(webhook, msg.toJSONString());
        log.debug("dingding response:{}", response);
    }
}
