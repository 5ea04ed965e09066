/*
 * A message handler that only logs each incoming message as JSON and always returns null, so it
 * builds no reply. It keeps no state, and its empty constructor does nothing.
 */
package com.zennerix.localnews.thirdparty.wxPush.handler;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import me.chanjar.weixin.common.session.WxSessionManager;
import me.chanjar.weixin.mp.api.WxMpMessageHandler;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class WxMpAutoResponseHandler implements WxMpMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(WxMpAutoResponseHandler.class);

    public WxMpAutoResponseHandler() {
    }

    @Override
    public WxMpXmlOutMessage handle(WxMpXmlMessage wxMessage,//NOSONAR
                                    Map<String, Object> context, WxMpService wxMpService,
                                    WxSessionManager sessionManager) {
        // The whole message is serialised to JSON for this log line.
        log.info("处理消息自动回复:{}", JSON.toJSONString(wxMessage));

        return null;
    }
}
