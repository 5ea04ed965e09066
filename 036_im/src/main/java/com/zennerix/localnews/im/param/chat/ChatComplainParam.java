/*
 * One user's complaint about a target user, with its text.
 */
package com.zennerix.localnews.im.param.chat;

import lombok.Data;

@Data
public class ChatComplainParam {

    private Long userId;

    private Long targetUserId;

    private String content;
}
