/*
 * Contract for a push provider: push sends one message to one user device and reports the outcome
 * through the callback, and getType names the provider.
 */
package com.zennerix.localnews.msg.platform;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.push.PushResponseCallback;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;

public interface IPushPlatform {
    String SUCCESS = "ok";
    String FAILED = "failed";

   void push(PushMessage message, MsgUserTokenBean userDevice,PushResponseCallback callback);

    PlatformTypeEnum getType();
}
