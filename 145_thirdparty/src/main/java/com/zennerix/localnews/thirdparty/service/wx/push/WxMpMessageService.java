package com.zennerix.localnews.thirdparty.service.wx.push;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;

/**
 * @description: 公众号消息推送
 */
public interface WxMpMessageService {
    /**
     * 公众号推送
     * @param push
     * @return
     */
    Message singlePush(WechatMpPushMessage push);

}
