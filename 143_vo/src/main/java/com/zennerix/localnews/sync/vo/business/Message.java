/*
 * Pairs a user id with the time of that user's most recent chat message.
 */
package com.zennerix.localnews.sync.vo.business;

import java.util.Date;
import lombok.Data;

/**
 * The latest chat time of a user, read from the chat messages.
 */
@Data
public class Message {

    private Long userId;
    private Date lastChatTime;
}
