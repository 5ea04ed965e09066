/*
 * Forwards each official-account template message to WxMpMessageService.singlePush and returns its
 * Message unchanged. The dependency arrives by constructor injection and is final.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.msg.service.OfficialAccountPushService;
import com.zennerix.localnews.thirdparty.service.wx.push.WxMpMessageService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Service;

/**
 * 公众号模板消息交给第三方模块的公众号消息服务发送
 */
@Service
public class OfficialAccountPushServiceImpl implements OfficialAccountPushService {

    private final WxMpMessageService wxMpMessageService;

    public OfficialAccountPushServiceImpl(WxMpMessageService wxMpMessageService) {
        this.wxMpMessageService = wxMpMessageService;
    }

    @Override
    public Message push(WechatMpPushMessage wechatMpPushMessage) {
        return wxMpMessageService.singlePush(wechatMpPushMessage);
    }
}
