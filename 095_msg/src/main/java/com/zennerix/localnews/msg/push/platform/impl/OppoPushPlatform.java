/*
 * Sends push messages through the OPPO push SDK, either to one device or to many. Both paths build
 * the same notification from the message, with the payload JSON carried in the action parameters
 * under the key "message". They send it with a sender created on first use and report the outcome
 * through callback as "ok" or "failed". Group push maps each device's push-token target to that
 * one notification and sends them all in a single batch call.
 */
package com.zennerix.localnews.msg.push.platform.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.vo.UserDeviceBean;
import com.google.common.collect.Maps;
import com.oppo.push.server.Notification;
import com.oppo.push.server.Result;
import com.oppo.push.server.Sender;
import com.oppo.push.server.Target;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OppoPushPlatform extends AbstractPushPlatform {

    private static final Logger log = LoggerFactory.getLogger(OppoPushPlatform.class);

    private static final int SUCCESS_CODE = 0;


    private Sender sender;

    /**
     * Creates the sender on first use from the OPPO app key and secret. If construction throws,
     * null is returned and the caller's send lands in its catch, which reports "failed".
     */
    private Sender getSender() {
        if (null == sender) {
            try {
                sender = new Sender(appPushProperties.getOppoAppKey(), appPushProperties.getOppoAppSecret());
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        return sender;
    }


    @Override
    void singlePush(PushMessage pushMessage, UserDeviceBean userDevice) {
        Notification notification = buildNotification(pushMessage);
        Target target = Target.build(userDevice.getPushToken());
        try {
            Result result = getSender().unicastNotification(notification, target);

            log.debug("推送结果：{},推送内容：{}", result, pushMessage);

            // Success is judged by the return code of the call; any other code, and any exception,
            // reports "failed" for this device.
            if (SUCCESS_CODE == result.getReturnCode().getCode()) {
                callback(pushMessage, userDevice, "ok");
            } else {
                log.error("OPPO推送失败，失败结果：{},推送参数：{}", result, pushMessage);
                callback(pushMessage, userDevice, "failed");
            }
        } catch (Exception e) {
            callback(pushMessage, userDevice, "failed");
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    void groupPush(PushMessage pushMessage, List<UserDeviceBean> userDevices) {
        Notification notification = buildNotification(pushMessage);
        //广播的内容是多条的,所有用户的内容都是一样的,根据Target区分用户
        Map<Target, Notification> batchMap = Maps.newHashMap();
        // Every target maps to the same notification instance; only the targets differ.
        userDevices.forEach(device -> {
            Notification previous = batchMap.put(Target.build(device.getPushToken()), notification);
        });

        try {
            Result result = getSender().unicastBatchNotification(batchMap);
            // Once the batch call itself succeeds, errors for single targets are only logged, and
            // every device in the list is still reported "ok".
            if (SUCCESS_CODE == result.getReturnCode().getCode()) {
                List<Result.UnicastBatchResult> batchResult = result.getUnicastBatchResults();
                for (Result.UnicastBatchResult signRes : batchResult) {
                    if (SUCCESS_CODE != signRes.getErrorCode()) {
                        logger.error("群推时部分用户推送失败，失败信息：{}",  signRes);
                    }
                }
                callback(pushMessage, userDevices, "ok");

            } else {
                log.error("oppo推送失败，失败结果：{},推送参数：{}", result, pushMessage);
                callback(pushMessage, userDevices, "failed");
            }

        } catch (Exception e) {
            callback(pushMessage, userDevices, "failed");
            logger.error(e.getMessage(), e);
        }
    }

    private Notification buildNotification(PushMessage pushMessage) {
        JSONObject paramJson = new JSONObject();
        // The payload JSON is stored as a string value under "message", and the whole object is
        // then serialized into the action parameters.
        paramJson.put("message", pushMessage.getPayloadInfo().toJsonString());
        Notification notification = new Notification();
        notification.setTitle(pushMessage.getTitle());
        notification.setContent(pushMessage.getContent());
        notification.setStyle(1);
        // The message id comes from the payload, so the payload must carry a non-null msgId or
        // toString throws.
        notification.setAppMessageId(pushMessage.getPayloadInfo().getMsgId().toString());
        notification.setClickActionType(4);
        notification.setClickActionActivity("com.receiver.PushRouteActivity");
        notification.setActionParameters(paramJson.toJSONString());
        notification.setNetworkType(0);
        return notification;
    }

    @Override
    public PlatformTypeEnum getType() {
        return PlatformTypeEnum.OPPO;
    }
}
