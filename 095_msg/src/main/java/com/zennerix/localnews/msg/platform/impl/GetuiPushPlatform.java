/*
 * Sends one message to one device through the Getui SDK and reports success, expired token or
 * failure through the callback. push picks a notification template for notification-type messages
 * to non-iOS devices, and a transmission template for everything else. Both template builders add
 * notifyImageUrl and notifyText to the payload extend map and then build the APN payload through
 * buildApnPayload. The SDK client is created from AppPushProperties on the first push and reused
 * afterwards; @RefreshScope makes a configuration refresh produce a new bean and therefore a new
 * client.
 */
package com.zennerix.localnews.msg.platform.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.constant.PushFoldTypeEnum;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.PushSoundEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.AppPushProperties;
import com.zennerix.localnews.msg.platform.IPushPlatform;
import com.zennerix.localnews.msg.push.PushResponseCallback;
import com.zennerix.localnews.msg.push.Response;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;
import com.zennerix.newidea.component.tools.StringUtils;
import com.gexin.rp.sdk.base.IPushResult;
import com.gexin.rp.sdk.base.ITemplate;
import com.gexin.rp.sdk.base.impl.SingleMessage;
import com.gexin.rp.sdk.base.impl.Target;
import com.gexin.rp.sdk.base.payload.APNPayload;
import com.gexin.rp.sdk.http.IGtPush;
import com.gexin.rp.sdk.template.NotificationTemplate;
import com.gexin.rp.sdk.template.TransmissionTemplate;
import com.gexin.rp.sdk.template.style.Style6;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Component;

@Component
@RefreshScope
public class GetuiPushPlatform extends AbstractPushPlatform {
	
	@Resource
	private AppPushProperties appPushProperties;
	
	/**
	 * Created on first use by getIgtpush and reused for every later push by this bean.
	 */
	private IGtPush iGtPush;

	@Override
	public PlatformTypeEnum getType() {
		return PlatformTypeEnum.GETUI;
	}

	@Override
	public void push(PushMessage message, MsgUserTokenBean userToken,PushResponseCallback callback) {
        // Set as a JVM-wide system property on every call, so it applies to any use of the Getui
        // SDK in the process, not only to this bean.
        System.setProperty("gexin.rp.sdk.pushlist.needDetails", "true");
        IGtPush push = getIgtpush();
        ITemplate template = null;
        // iOS devices always get a transmission template, even for notification-type messages, so
        // how they display depends on the APN payload.
        if (TemplateTypeEnum.NOTIFCTION.equals(message.getType()) && !isios(userToken)) {
            template = notificationTemplate(message);
        } else {
            template = transmissionTemplate(message, userToken);
        }
        SingleMessage singleMessage = new SingleMessage();
        singleMessage.setOffline(true);
        // 离线有效时间，单位为毫秒，可选
        singleMessage.setOfflineExpireTime(message.getPeriodTime() * 3600 * 1000);
        singleMessage.setData(template);
        singleMessage.setPushNetWorkType(0);
        // 设置推送目标，填入appid和clientId
        Target target = new Target();
        target.setAppId(appPushProperties.getId());
        // A blank token skips the SDK call entirely and reports a failure with the reason "without
        // token".
        if(StringUtils.isNotBlank(userToken.getToken())){
            target.setClientId(userToken.getToken());
            IPushResult ret = push.pushMessageToSingle(singleMessage, target);
            if(null != ret && ret.getResponse()!=null){
                // Objects.toString turns a missing result key into the string "null", which falls
                // through to the generic failure branch.
                String result = Objects.toString(ret.getResponse().get("result"));
                // "ok" matches regardless of case; a TokenMD5NoUsers result is reported as an
                // expired token, and any other result as a failure carrying that result text.
                if(IPushPlatform.SUCCESS.equalsIgnoreCase(result)) {
                    callback.apply(message,userToken,Response.success());
                }else if("TokenMD5NoUsers".equalsIgnoreCase(result)){
                    callback.apply(message,userToken,Response.expire("token expired"));
                }else {
                    logger.info("推送失败，推送结果：{}", JSON.toJSONString(ret));
                    callback.apply(message,userToken,Response.fail(result));
                }
            }else{
                logger.error("调动个推API失败，响应对象为空");
                callback.apply(message,userToken,Response.fail(IPushPlatform.FAILED));
            }
        }else{
            callback.apply(message,userToken,Response.fail("without token"));
        }
	}

	/**
	 * The device's platform must be non-null, because intValue() unboxes it before the comparison.
	 */
	private boolean isios(MsgUserTokenBean userDevice) {
		return Objects.equals(PlatformEnum.IOS.getCode(), userDevice.getPlatform().intValue());
	}

	private TransmissionTemplate transmissionTemplate(PushMessage pushMessage,MsgUserTokenBean userDevice) {
        TransmissionTemplate template = new TransmissionTemplate();
        template.setAppId(appPushProperties.getId());
        template.setAppkey(appPushProperties.getKey());
        template.setTransmissionType(2);
        // Writes into the shared payload extend map (made here when the producer added none), so the
        // values travel inside the JSON transmission content as well as the APN payload.
        pushMessage.getPayloadInfo().addExtend("notifyImageUrl", pushMessage.getNotifyImageUrl());
        pushMessage.getPayloadInfo().addExtend("notifyText", pushMessage.getNotifyText());
        template.setTransmissionContent(pushMessage.getPayloadInfo().toJsonString());
        APNPayload payload = buildApnPayload(pushMessage);
        // For iOS this replaces the content-available value chosen by buildApnPayload, including
        // the 0 set for silent types: TASK_COMPLETED gets 1 and every other type gets 0. Other
        // devices keep the value buildApnPayload chose.
        if (isios(userDevice)) {
            if (pushMessage.getPayloadInfo().getType() == PushMessageEnum.TASK_COMPLETED.getType()) {
                payload.setContentAvailable(1);
            } else {
                payload.setContentAvailable(0);
            }
        }
        template.setAPNInfo(payload);
        return template;
    }

    private NotificationTemplate notificationTemplate(PushMessage pushMessage) {
        NotificationTemplate template = new NotificationTemplate();
        // 设置APPID与APPKEY
        template.setAppId(appPushProperties.getId());
        template.setAppkey(appPushProperties.getKey());
        template.setTransmissionType(1);
        // Changes the message's payload the same way the transmission path does, so both the JSON
        // below and the APN custom payload carry these two extends.
        pushMessage.getPayloadInfo().addExtend("notifyImageUrl", pushMessage.getNotifyImageUrl());
        pushMessage.getPayloadInfo().addExtend("notifyText", pushMessage.getNotifyText());
        template.setTransmissionContent(pushMessage.getPayloadInfo().toJsonString());
        APNPayload payload = buildApnPayload(pushMessage);
        template.setAPNInfo(payload);
        // The big image or big text is set only for the IMAGE or TEXT fold type; any other fold
        // type gives a plain title-and-text notification.
        Style6 style = new Style6();
        if (PushFoldTypeEnum.IMAGE.equals(pushMessage.getPushFoldType())) {
            style.setBigStyle1(pushMessage.getNotifyImageUrl());
        }
        if (PushFoldTypeEnum.TEXT.equals(pushMessage.getPushFoldType())) {
            style.setBigStyle2(pushMessage.getNotifyText());
        }
        style.setTitle(pushMessage.getTitle());
        style.setText(pushMessage.getContent());
        // Ringing follows the mute flag, while vibration and clearing are always on.
        style.setRing(!pushMessage.isMute());
        style.setVibrate(true);
        style.setClearable(true);
        template.setStyle(style);
        return template;
    }


    private APNPayload buildApnPayload(PushMessage pushMessage){
	    APNPayload payload = new APNPayload();
        payload.setAutoBadge("+1");
        // Starts at content-available 1 for notification-type messages and 0 otherwise; the silent
        // branch below and the iOS branch in transmissionTemplate can reset it afterwards.
        if (TemplateTypeEnum.NOTIFCTION.equals(pushMessage.getType())) {
            payload.setContentAvailable(1);
        } else {
            payload.setContentAvailable(0);
        }
        // Mute overrides the message's chosen sound; when the message is not muted, getSound()
        // must be non-null.
        if (pushMessage.isMute()) {
            payload.setSound(PushSoundEnum.IOS_MUTE.getIosSound());
        } else {
            payload.setSound(pushMessage.getSound().getIosSound());
        }
        APNPayload.DictionaryAlertMsg dictionaryAlertMsg = new APNPayload.DictionaryAlertMsg();
        //对于静默消息，不需要设置Title和Body
        if (!PushMessageEnum.getMessageSilenceByType(pushMessage.getPayloadInfo().getType())) {
            dictionaryAlertMsg.setTitle(pushMessage.getTitle());
            dictionaryAlertMsg.setBody(pushMessage.getContent());
        } else {
            // Silent types also force content-available to 0 and still get an alert dictionary,
            // with no title or body.
            payload.setContentAvailable(0);
        }
        payload.setAlertMsg(dictionaryAlertMsg);
        // Both template builders add their extends before calling this method, so this custom
        // "payload" field carries the same JSON as the transmission content.
        payload.addCustomMsg("payload", pushMessage.getPayloadInfo().toJsonString());
        return payload;
    }
	
	/**
	 * Builds the client from the host, key and master secret on the first call; a changed
	 * configuration takes effect only when the refresh scope recreates this bean.
	 */
	private IGtPush getIgtpush() {
		if(null == iGtPush) {
			iGtPush = new IGtPush(appPushProperties.getHost(), appPushProperties.getKey(), appPushProperties.getMasterSecret());
		} 
		return iGtPush;
	}


}
