/*
 * Handles the unsubscribe event. It logs the message, reads the appId from the service's current
 * config storage and chooses the user's openId. It then calls focusOnOfficialAccount with status
 * 0, passing the whole message as JSON for the event text. Every exception is logged and
 * swallowed, and the method always returns null.
 */
package com.zennerix.localnews.thirdparty.wxPush.handler;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.common.session.WxSessionManager;
import me.chanjar.weixin.mp.api.WxMpMessageHandler;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;
import me.chanjar.weixin.mp.util.WxMpConfigStorageHolder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class WxMpUnsubscribeHandler extends AbstractWxMpMessageHandler implements WxMpMessageHandler {
    private static final Logger log = LoggerFactory.getLogger(WxMpUnsubscribeHandler.class);

    @Override
    public WxMpXmlOutMessage handle(WxMpXmlMessage wxMessage, Map<String, Object> context, WxMpService wxMpService, WxSessionManager sessionManager) throws WxErrorException {
        try {
            log.info("处理取消关注事件:{}",JSON.toJSONString(wxMessage));
            //先记录当前配置
            String appIdConfig = WxMpConfigStorageHolder.get();
            String appId = wxMpService.getWxMpConfigStorage().getAppId();
            // 恢复之前记录的配置作为线程变量
            WxMpConfigStorageHolder.set(appIdConfig);

            // A blank openId falls back to fromUser. For example, an empty openId with fromUser
            // "abc" gives "abc".
            String openId = StringUtils.isBlank(wxMessage.getOpenId())? wxMessage.getFromUser():wxMessage.getOpenId();
            focusOnOfficialAccount(openId, 0, JSON.toJSONString(wxMessage), appId);
        } catch (Exception e) {
            log.error("处理取消关注事件失败: {}", JSON.toJSONString(wxMessage), e);
        }

        return null;
    }
}
