/*
 * Translates a stored group push row into a PushMessage ready for distribution. Flags stored as
 * bytes count as set only when equal to 1, and enum fields fall back to defaults when unmatched.
 * The action becomes the payload type plus extend parameters parsed from JSON, and the message id
 * is the row id. The receiver scope is always the CONDITION rule, with only the non-blank filters
 * put into its parameters.
 */
package com.zennerix.localnews.msg.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.constant.PushFoldTypeEnum;
import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import com.zennerix.localnews.mq.common.constant.PushSoundEnum;
import com.zennerix.localnews.mq.common.constant.ReceiverRuleParamConstant;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.vo.MsgGroupPushBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Builds the push message of a stored group push: texts, sound/vibration flags, validity,
 * folded-notification content, the click action as payload, and the receiver scope (areas,
 * target users, user property) for the condition strategy.
 */
@Component
public class PushMessageHandler {

    /**
     * Compared with Objects.equals, so a null flag counts as not set, as does any value other than
     * 1.
     */
    private static final Byte YES = 1;

    public PushMessage generateMessage(MsgGroupPushBean groupPush) {
        PushMessage message = PushMessage.build(groupPush.getTitle(), groupPush.getContent());
        message.setMute(Objects.equals(YES, groupPush.getIsMute()));
        message.setShock(Objects.equals(YES, groupPush.getIsVibrate()));
        // getEnum matches by constant name and returns the default for a null or unknown name.
        message.setSound(EnumUtils.getEnum(PushSoundEnum.class, groupPush.getSoundType(), PushSoundEnum.DEFAULT_SOUND));
        if (Objects.equals(YES, groupPush.getIsFloatNotify())) {
            message.setType(TemplateTypeEnum.NOTIFCTION);
        }
        message.setPeriodTime(groupPush.getPeriodTime());
        message.setNotifyText(groupPush.getNotifyText());
        message.setNotifyImageUrl(groupPush.getNotifyImgUrl());
        // The value is upper-cased first so a lower-case name still matches; for example,
        // "disable" gives DISABLE. A null or unknown value also gives DISABLE.
        message.setPushFoldType(EnumUtils.getEnum(PushFoldTypeEnum.class,
                StringUtils.upperCase(groupPush.getUnfoldType()), PushFoldTypeEnum.DISABLE));

        PushPayloadInfo payloadInfo = PushPayloadInfo.build();
        // Without an action type, the payload keeps whatever type PushPayloadInfo.build() gave it.
        if (null != groupPush.getActionType()) {
            payloadInfo.setType(groupPush.getActionType());
        }
        Map<String, Object> extend = new HashMap<>();
        // Action params that are blank or not a JSON object are ignored, leaving extend empty
        // rather than failing the build.
        if (StringUtils.isNotBlank(groupPush.getActionParams()) && JSON.isValidObject(groupPush.getActionParams())) {
            extend.putAll(JSON.parseObject(groupPush.getActionParams()));
        }
        payloadInfo.setExtend(extend);
        message.setPayloadInfo(payloadInfo);
        message.setMsgId(groupPush.getId());

        Map<String, Object> ruleParam = new HashMap<>();
        if (StringUtils.isNotBlank(groupPush.getAreaScope())) {
            ruleParam.put(ReceiverRuleParamConstant.AREA_CODES, split(groupPush.getAreaScope()));
        }
        if (StringUtils.isNotBlank(groupPush.getTargetUserid())) {
            // Each id goes through Long.valueOf, so a non-numeric entry throws
            // NumberFormatException and no message is returned.
            ruleParam.put(ReceiverRuleParamConstant.USER_IDS,
                    split(groupPush.getTargetUserid()).stream().map(Long::valueOf).collect(Collectors.toList()));
        }
        if (null != groupPush.getUserProperty()) {
            ruleParam.put(ReceiverRuleParamConstant.VIP, groupPush.getUserProperty());
        }
        message.setPushReceiveScope(new PushReceiveScope()
                .setPushReceiverRule(PushReceiverRuleEnum.CONDITION)
                .setRuleParam(ruleParam));
        return message;
    }

    /**
     * Splits on commas, trims, and drops empty pieces; for example, " 1, 2,, ,3" gives [1, 2, 3].
     */
    private List<String> split(String value) {
        return Stream.of(StringUtils.split(value, ",")).map(String::trim)
                .filter(StringUtils::isNotEmpty).collect(Collectors.toList());
    }
}
