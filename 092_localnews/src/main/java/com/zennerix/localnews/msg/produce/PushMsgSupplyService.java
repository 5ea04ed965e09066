/*
 * Declares push operations: sending a built PushMessage, pushing unread interaction-assistant
 * items, and scheduling a timed push or cancelling one by id.
 */
package com.zennerix.localnews.msg.produce;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.param.PushMsgBuildParam;

public interface PushMsgSupplyService {


  /**
   * 推送信息
   * @param message
   */
  void pushMsg(PushMessage message);

  /**
   * 推送互动小助手未读信息
   */
  void pushInteraction();

  /**
   * 定时推送
   * @param param
   */
  void timingPush(PushMsgBuildParam param);

  /**
   * 取消定时推送
   */
  void removeTimingPush(Long id);
}
