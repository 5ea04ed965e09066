/*
 * Callback that receives a push message, the user token it was sent to and the resulting Response,
 * after a push attempt.
 */
package com.zennerix.localnews.msg.push;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;

/**
 * PushCallback
 *
 */
@FunctionalInterface
public interface PushResponseCallback {

    void apply(PushMessage pushMessage,
               MsgUserTokenBean userToken,
               Response response);

}
