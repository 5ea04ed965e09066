/*
 * A from/to user pair with the time of its last activity.
 */
package com.zennerix.localnews.im.entity;

import java.util.Date;
import lombok.Data;

/**
 * 用户的历史会话
 */
@Data
public class HistoryChatBean {

    private Long fromUserId;

    private Long toUserId;

    private Date lastTime;
}
