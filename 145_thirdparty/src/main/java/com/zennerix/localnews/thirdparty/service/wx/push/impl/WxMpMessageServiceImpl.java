/*
 * Sends official-account template messages to a single user. singlePush checks the request,
 * resolves the template id through WxTemplateContextProcess, and turns the value map into template
 * data. It then calls sendTemplate, which switches the shared WxMpService to the PUSHMSG account,
 * sends the message, and retries on WeChat errors. The thread's account selection is reset to
 * "default" after every attempt.
 */
package com.zennerix.localnews.thirdparty.service.wx.push.impl;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.thirdparty.config.WechatMPConfig;
import com.zennerix.localnews.thirdparty.constant.WechatMpTypeEnum;
import com.zennerix.localnews.thirdparty.service.wx.push.WxMpMessageService;
import com.zennerix.localnews.thirdparty.service.wx.push.templateStrategy.WxTemplateContextProcess;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.WxMpTemplateMsgService;
import me.chanjar.weixin.mp.bean.template.WxMpTemplateData;
import me.chanjar.weixin.mp.bean.template.WxMpTemplateMessage;
import me.chanjar.weixin.mp.util.WxMpConfigStorageHolder;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxMpMessageServiceImpl implements WxMpMessageService {
    private static final Logger log = LoggerFactory.getLogger(WxMpMessageServiceImpl.class);

    private final WxMpService wxMpService;

    private final WechatMPConfig wechatMpConfig;

    private final WxTemplateContextProcess wxTemplateContextProcess;

    /**
     * 功能描述: 公众号发送推送
     *
     *
     */
    @Override
    public Message singlePush(WechatMpPushMessage message) {
        // A null message, a blank oid (the recipient openId) or an empty value map ends the push
        // early with a failure Message, and nothing is sent.
        if (null == message || StringUtils.isBlank(message.getOid()) || MapUtils.isEmpty(message.getValueMap())) {
            log.warn("使用公众号推送，参数不完整:{}", message);
            return Message.build(false, "未开启公众号推送功能");
        }
        // A null template id is treated as "no such template" and fails the push.
        String tempId = wxTemplateContextProcess.getTemplateId(message.getWxMpTemplate());
        if(null == tempId){
            log.warn("使用公众号推送，模板不存在：{}", message);
            return Message.build(false, "使用公众号推送，模板不存在");
        }

        // Stores the resolved id on the caller's message object, which sendTemplate then reads.
        message.setTemplateId(tempId);
        List<WxMpTemplateData> wxMaTemplateDataList = generateTemplate(message);

        // A count of 3 allows up to three send attempts before giving up.
        return sendTemplate(message,wxMaTemplateDataList,3);
    }

    /**
     * Each WxErrorException lowers retryTimes by one and recurses. Starting from 3, three failures
     * go 3→2→1→0, and the call at 0 returns a failed Message without sending. Other exception
     * types are not caught here and pass straight to the caller.
     */
    private Message sendTemplate(WechatMpPushMessage message, List<WxMpTemplateData> list, int retryTimes) {
        if (retryTimes == 0) {
            log.error("重试后发送模板消息仍然失败");
            return Message.build(false);
        }

        try {
            String templateId = message.getTemplateId();
            Map<String, String> appIdByType = wechatMpConfig.getAppIdByType();
            log.debug("给用户[{}]发送[{}]模板消息", message.getUserId(), templateId);
            WxMpTemplateMsgService wxMpTemplateMsgService = wxMpService.getTemplateMsgService();
            // The PUSHMSG account is selected only for this thread and just before the send, so
            // the template call goes out under that account's credentials.
            WxMpConfigStorageHolder.set(appIdByType.get(WechatMpTypeEnum.PUSHMSG.name()));
            String msgId = wxMpTemplateMsgService.sendTemplateMsg(WxMpTemplateMessage.builder()
                    .templateId(templateId)
                    .data(list)
                    .url(message.getUrl())
                    .toUser(message.getOid()).build());
            log.info("給用戶[{}]发送公众号消息成功，消息ID[{}]", message.getUserId(), msgId);

            return Message.build(true);
        } catch (WxErrorException e) {
            log.warn("给用户发送模板消息失败", e);
            retryTimes--;
            return sendTemplate(message, list, retryTimes);
        }finally {
            // Runs after every attempt, including failed ones, so the thread goes back to the
            // default account and later WxMpService calls on it are not left pointing at PUSHMSG.
            WxMpConfigStorageHolder.set("default");
        }
    }

    private List<WxMpTemplateData> generateTemplate(WechatMpPushMessage message) {
        List<WxMpTemplateData> list = Lists.newArrayList();
        // Each map entry becomes one template field, with the key as the field name and the value
        // as its content. Field order follows the map's iteration order.
        message.getValueMap().forEach((postion, content) -> list.add(new WxMpTemplateData(postion, content)));
        return list;
    }

    @Autowired
    public WxMpMessageServiceImpl(WxMpService wxMpService, WechatMPConfig wechatMpConfig,
                                  WxTemplateContextProcess wxTemplateContextProcess) {
        this.wxMpService = wxMpService;
        this.wechatMpConfig = wechatMpConfig;
        this.wxTemplateContextProcess = wxTemplateContextProcess;
    }
}
