package com.zennerix.localnews.msg.dingtalk;

import com.zennerix.localnews.mq.common.param.DingtalkMessage;

/**
 * 钉钉对外推送
 *
 */
public interface DingtalkPushService {


    /**
     * 消息推送
     * 所有单条消息资讯的推送
     *
     * @param content 待推送钉钉信息
     */
    @Deprecated
    void pushNews(String content);

    /**
     * IM 消息推送
     * IM 消息队列
     *
     * @param content 待推送钉钉信息
     */
    @Deprecated
    void pushIM(String content);

    /**
     * 第三方发送消息到MQ
     * @param dingtalkMessage
     */
    void push(DingtalkMessage dingtalkMessage);
}
