/*
 * Handles the official-account unsubscribe event. It resolves the user's openId and the NOTIFY
 * account appId, then hands them to the shared focus logic with status 0, using the full message
 * JSON as the event text.
 */
package com.zennerix.localnews.thirdparty.service.wx.focus.handler;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.thirdparty.constant.WechatMpTypeEnum;

import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.common.session.WxSessionManager;
import me.chanjar.weixin.mp.api.WxMpMessageHandler;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 取消关注公众号
 */
@Component
public class WxMpUnsubscribeHandler extends AbstractWxMpMessageHandler implements WxMpMessageHandler {
    private static final Logger log = LoggerFactory.getLogger(WxMpUnsubscribeHandler.class);

    @Override
    public WxMpXmlOutMessage handle(WxMpXmlMessage wxMessage, Map<String, Object> context,
                                    WxMpService wxMpService, WxSessionManager sessionManager) throws WxErrorException {

        try {
            log.info("处理取消关注事件:{}", JSON.toJSONString(wxMessage));
            //用户取消关注公众号
            Map<String, String> appIdByType = wechatMPConfig.getAppIdByType();
            String appId = appIdByType.get(WechatMpTypeEnum.NOTIFY.name());
            // Uses fromUser when the message carries no openId. Status 0 marks an unfollow, and
            // the serialized message becomes the logged event.
            this.focusOnOfficialAccount(StringUtils.isBlank(wxMessage.getOpenId()) ? wxMessage.getFromUser() : wxMessage.getOpenId(), 0, JSON.toJSONString(wxMessage), appId);

        } catch (Exception e) {
            log.error("处理取消关注事件失败: {}", JSON.toJSONString(wxMessage), e);
        }
        // Returns no reply message on every path. Errors are logged above, so this method never
        // throws despite its signature.
        return null;
    }
}
