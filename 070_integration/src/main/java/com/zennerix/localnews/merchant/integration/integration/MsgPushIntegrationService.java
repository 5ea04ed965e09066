/*
 * Builds and sends a lottery-result notice to one user through the official-account push client.
 * doOfficialAccountPush fills a LOTTERY-template message with the given link, a fixed title, the
 * lottery title, the current time, the code and a fixed remark, then hands it to
 * MsgPushFeignService.
 */
package com.zennerix.localnews.merchant.integration.integration;

import com.zennerix.localnews.merchant.integration.facade.MsgPushFeignService;
import com.zennerix.localnews.mq.common.enums.NotifyParamEnum;
import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MsgPushIntegrationService {
    private static final Logger log = LoggerFactory.getLogger(MsgPushIntegrationService.class);

    private final MsgPushFeignService msgPushFeignService;

    public MsgPushIntegrationService(MsgPushFeignService msgPushFeignService) {
        this.msgPushFeignService = msgPushFeignService;
    }

    public void doOfficialAccountPush(Long userId, String lotteryTitle, String code, String url) {
        if (log.isDebugEnabled()) {
            log.debug("推送公众号消息userId:{},lotteryTitle:{},code:{},url:{}", userId, lotteryTitle, code, url);
        }
        WechatMpPushMessage wechatMpPushMessage = WechatMpPushMessage.builder()
                .userId(userId)
                .wxMpTemplate(WxMpTemplateEnum.LOTTERY)
                .url(url)
                .build();
        // The date shown is when this method runs, not a time passed in by the caller.
        String currDate = DateUtils.formatDateTime(new Date());
        // The three addVar values are added in call order, between the title and remark entries.
        wechatMpPushMessage.addValue(NotifyParamEnum.TITLE.getDesc(), "您参与的万事通夺宝活动已开奖")
                .addVar(lotteryTitle)
                .addVar(currDate)
                .addVar(code)
                .addValue(NotifyParamEnum.REMARK.getDesc(), "点击详情，看看你有没有中奖吧~");
        // The response is never inspected and exceptions are only logged, so a failed push never
        // reaches the caller.
        try {
            msgPushFeignService.officialAccountPush(wechatMpPushMessage);
        } catch (Exception e) {
            log.error("推送公众号消息出错userId：{},lotteryTitle:{},code:{},url:{} .", userId, lotteryTitle, code, url, e);
        }
    }
}
