package com.zennerix.localnews.msg.vo;

import com.zennerix.localnews.mq.produce.model.vo.Message;

/**
 * A message of a user's message center: a row of table message, as the mq part writes it for a
 * persisted push message.
 */
public class UserMessageBean extends Message {
}
