/*
 * Provides the IM service's public operations on top of Redis, user and account services, an IM
 * SDK adapter and the message facade. getToken reads a per-user token from a Redis hash and only
 * asks the SDK when none is cached. executeGift allows one grain gift per sender, target and day
 * through a dated Redis set: it debits the sender, credits the target, refunds the sender if the
 * credit fails, and on success records the gift and sends a push. countAndPush counts today's
 * private-chat activity up to the configured hour and posts a text summary through the message
 * facade.
 */
package com.zennerix.localnews.im.chat.impl;

import com.zennerix.egg.common.url.ProtocolFactory;
import com.zennerix.egg.facade.dto.ClientConfigParam;
import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.egg.message.integration.UserAccountIntegrationService;
import com.zennerix.egg.message.integration.UserIntegrationService;
import com.zennerix.egg.message.vo.UserInfoBean;
import com.zennerix.egg.mq.common.model.dto.PushMessage;
import com.zennerix.egg.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.im.chat.IMService;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.domain.ChatMessageMapper;
import com.zennerix.localnews.im.integration.ConfigClientIntegrationService;
import com.zennerix.localnews.im.param.chat.GiftParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.base.Preconditions;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * IM对外接口服务
 */
@Service
@AllArgsConstructor
@Slf4j
public class IMServiceImpl implements IMService {

    private final IMSDKAdapter imsdkAdapter;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final RedisSetAdapter redisSetAdapter;
    private final UserIntegrationService userIntegrationService;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final ChatMessageMapper chatMessageMapper;
    private final ConfigClientIntegrationService clientIntegrationService;
    private final MessageFacadeService messageFacadeService;
    private final IMProperties imProperties;

    /**
     * 根据用户编号构建token缓存key
     *
     * @param userId 用户编号
     * @return key
     */
    private KeyGenerator buildKey(Long userId) {
        // Spreads tokens over ten hash keys by the last digit of the id, with the full id as the
        // hash field. For example, user 12345 goes to bucket 5 and user 20 goes to bucket 0.
        return ImRedisKey.TOKEN.copy().appendKey(userId % 10);
    }

    @Override
    public String getToken(Long userId) {
        log.debug("获取token开始，用户:[{}]", userId);
        Preconditions.checkArgument(null != userId);
        // 该实现方式所有用户都获取自己的token
        // 优先从redis获取用户的token（需要分不同用户做缓存）
        // 如果redis获取不到，就去请求第三方，获取token存入redis
        KeyGenerator key = buildKey(userId);
        // A cache hit returns at once, without loading the user or calling the SDK.
        String token = (String) redisHashMapAdapter.get(key, userId.toString(), String.class);
        if (null == token) {
            UserInfoBean user = userIntegrationService.getBriefUserInfo(userId);
            // Returns an empty string when the user is missing or has no nickname or avatar.
            // Nothing is cached in that case, so every later call checks again.
            if (null == user || StringUtils.isEmpty(user.getNickname()) || StringUtils.isEmpty(user.getHeadImg())) {
                return "";
            }
            token = imsdkAdapter.token(user);
            // A blank token is not stored, so the next call asks the SDK again rather than reusing
            // an empty value.
            if (StringUtils.isNotBlank(token)) {
                redisHashMapAdapter.put(key, userId.toString(), token);
            }
        }
        log.debug("获取用户:[{}]的token结束", userId);
        return token;
    }

    @Override
    public void updateUser(Long userId) {
        // Loads the full user info rather than the brief one used for tokens and passes it
        // straight to the SDK.
        imsdkAdapter.update(userIntegrationService.getUserInfo(userId));
    }

    @Override
    public Message executeGift(GiftParam param) {
        // 判断用户每天是否可有给好友送粮食的权限
        KeyGenerator giftKey = ImRedisKey.GIFT_RECORD_KEY
                .copy()
                .appendKey(param.getUserId())
                .appendKey(((DateFormat) DateUtils.PATTERN_NO_DELIMITER_FORMAT.get()).format(new Date()));
        // The key combines the sender with today's date, and each target is a member of that set.
        // Sender 1 may gift targets 2 and 3 once each per day, but a second gift to 2 that day is
        // refused.
        if (redisSetAdapter.exists(giftKey, param.getTargetUserId())) {
            return Message.build(false, "今天已给好友赠送过了~明天再送吧");
        }

        // 扣除用户粮食
        Integer reduceGiftGrain = imProperties.getReduceGiftGrain();
        // The sender is debited before the recipient is credited. If the credit fails, the debit
        // is returned to the sender.
        Message message = userAccountIntegrationService.reduce(param.getUserId(), reduceGiftGrain);
        // Any failed debit ends at the insufficient-grain reply below, whatever the cause.
        if (message.isSuccess()) {
            // 赠送好友粮食
            message = userAccountIntegrationService.addGiftGrain(param.getTargetUserId(), reduceGiftGrain);
            if (message.isSuccess()) {
                // 更新缓存
                redisSetAdapter.add(giftKey, param.getTargetUserId());
                redisSetAdapter.expireWithDisrupt(giftKey, DateUtils.getCurSeconds());

                // 推送消息
                UserInfoBean userInfo = userIntegrationService.getUserInfo(param.getUserId());
                // With the default amount of 10, the text reads as the nickname followed by a gift
                // of 10g.
                String pushContent = userInfo.getNickname() + "给你送来了" + reduceGiftGrain + "g粮食，赶快去答谢吧~";
                PushMessage pushMessage = PushMessage.build("好友给你赠粮了", pushContent).assign(param.getTargetUserId());

                // 跳转的H5页面处理
                String toFarmUrl = clientIntegrationService.getConfigClientFacadeService().getSpecificConfig(ClientConfigParam
                        .builder()
                        .key("toFarmUrl")
                        .curVer(param.getCurVer())
                        .platform(param.getPlatform())
                        .chnl(param.getChnl())
                        .build());
                // Wraps the looked-up URL in the app's H5 protocol and attaches it to the push
                // payload.
                String protocol = ProtocolFactory.appH5().url(toFarmUrl).build();
                pushMessage.getPayloadInfo().setProtocol(protocol);
                // APP消息推送
                messageFacadeService.sendPushMessage(pushMessage);

                // Returns the amount under GRAIN_NUM so the caller can show how much was given.
                return Message.build(true, "赠送成功，友谊更进一步").addParam("GRAIN_NUM", reduceGiftGrain);
            } else {
                log.error("给好友增加粮食失败,请求参数：{}", JSON.toJSONString(param));
                // If the refund also fails it is only logged, and the caller gets the same failure
                // reply.
                Message refund = userAccountIntegrationService.addGiftGrain(param.getUserId(), reduceGiftGrain);
                if (!refund.isSuccess()) {
                    log.error("退还用户粮食失败,请求参数：{}", JSON.toJSONString(param));
                }
                return Message.build(false, "粮食信息写入失败");
            }
        }
        return Message.build(false, "您的粮食不足，去做任务领粮食吧~");
    }

    @Override
    public void countAndPush() {
        int monitorNum = imProperties.getMonitorNum();
        Date startTime = DateUtils.clearTimePart(new Date());
        // The window runs from midnight today to triggerHour today, whenever the job runs. With
        // the default of 22 it covers 00:00 to 22:00.
        Date endTime = DateUtils.setField(startTime, Calendar.HOUR_OF_DAY, imProperties.getTriggerHour());
        int total = chatMessageMapper.sendUserCount(startTime, endTime);
        // Passes monitorNum to the query, and the summary text describes it as the threshold of
        // chats.
        List<Long> monitorUserIds = chatMessageMapper.queryMonitorUserIds(startTime, endTime, monitorNum);

        // 发送消息
        StringBuilder content = new StringBuilder();
        content.append(DateUtils.formatDateTime(endTime)).append("私聊情况汇总=======\n");
        content.append("0点至").append(imProperties.getTriggerHour()).append("参与私聊人数：[").append(total).append("]\n");
        content.append("0点至").append(imProperties.getTriggerHour()).append("参与私聊数量超过").append(monitorNum).append("次以上的用户：\n");
        // An empty result still sends the report, with a placeholder line.
        if (monitorUserIds.size() > 0) {
            for (Long userId : monitorUserIds) {
                content.append("[").append(userId).append("]\n");
            }
        } else {
            content.append("[无]\n");
        }
        messageFacadeService.sendDingtalk(DingtalkMessage.builder().content(content.toString()).scene("IM").build());
    }
}
