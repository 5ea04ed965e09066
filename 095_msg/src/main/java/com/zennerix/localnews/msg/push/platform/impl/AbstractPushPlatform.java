/*
 * Shared base for device push platforms that serves two entry points with one send path. The
 * list-based push picks singlePush or groupPush. The token-based push wraps the token in a
 * UserDeviceBean and runs singlePush, while a thread-local holds the token and the caller's
 * callback. Subclasses report through callback: with no pending token push the result is only
 * logged, otherwise it becomes a Response for the caller.
 */
package com.zennerix.localnews.msg.push.platform.impl;

import com.zennerix.localnews.msg.config.AppPushProperties;
import com.zennerix.localnews.msg.push.PushResponseCallback;
import com.zennerix.localnews.msg.push.Response;
import com.zennerix.localnews.msg.push.platform.IPushPlatform;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;
import com.zennerix.localnews.msg.vo.UserDeviceBean;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the platforms that push to devices one by one (singlePush) or in a batch (groupPush) and report
 * "ok"/"failed" through callback. It also serves the token contract PushExecutor calls: a token push is a
 * single push whose callback reaches the PushResponseCallback of that call.
 */
public abstract class AbstractPushPlatform implements IPushPlatform, com.zennerix.localnews.msg.platform.IPushPlatform {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Resource
    protected AppPushProperties appPushProperties;

    /**
     * Holds {userToken, callback} only while a token push is inside singlePush on this thread. A
     * result reported later, or from another thread, finds nothing and is only logged.
     */
    private final ThreadLocal<Object[]> tokenPush = new ThreadLocal<>();

    abstract void singlePush(PushMessage pushMessage, UserDeviceBean userDevice);

    abstract void groupPush(PushMessage pushMessage, List<UserDeviceBean> userDevices);

    @Override
    public void push(PushMessage pushMessage, List<UserDeviceBean> userDevice) {
        // One device goes through singlePush and several through groupPush; an empty list sends
        // nothing.
        if (userDevice.size() == 1) {
            singlePush(pushMessage, userDevice.get(0));
        } else if (!userDevice.isEmpty()) {
            groupPush(pushMessage, userDevice);
        }
    }

    @Override
    public void push(PushMessage message, MsgUserTokenBean userToken, PushResponseCallback callback) {
        UserDeviceBean device = new UserDeviceBean();
        device.setUserId(userToken.getUserId());
        device.setPushToken(userToken.getToken());
        device.setPlatform(userToken.getPlatform());
        tokenPush.set(new Object[]{userToken, callback});
        try {
            singlePush(message, device);
        } finally {
            // Removed in finally so a pooled thread cannot hand a stale callback to a later list
            // push that reports on it.
            tokenPush.remove();
        }
    }

    void callback(PushMessage pushMessage, UserDeviceBean userDevice, String result) {
        callback(pushMessage, Collections.singletonList(userDevice), result);
    }

    void callback(PushMessage pushMessage, List<UserDeviceBean> userDevices, String result) {
        Object[] pending = tokenPush.get();
        if (null == pending) {
            logger.info("推送结果：{}，设备数：{}，消息：{}", result, userDevices.size(), pushMessage.getTitle());
            return;
        }
        // Any result other than SUCCESS becomes a failure carrying that text as its reason; this
        // path never produces an expired Response.
        Response response = SUCCESS.equals(result) ? Response.success() : Response.fail(result);
        ((PushResponseCallback) pending[1]).apply(pushMessage, (MsgUserTokenBean) pending[0], response);
    }
}
