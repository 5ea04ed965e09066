package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

/**
 * 公众号（微信服务号）模板消息推送
 */
public interface OfficialAccountPushService {

    /**
     * 推送一条公众号模板消息
     *
     * @param wechatMpPushMessage 模板、接收用户 openId 与模板数据
     * @return 推送结果
     */
    Message push(WechatMpPushMessage wechatMpPushMessage);
}
