/*
 * Complaint by one user about another. Unlike the group entities, it uses LocalDateTime and has no
 * table annotation.
 */
package com.zennerix.localnews.im.entity.chat;

import java.time.LocalDateTime;
import lombok.Data;

@Data
public class ChatComplainEntity {

    private Long id;

    private Long userId;

    private Long targetUserId;

    private String content;

    private LocalDateTime createTime;
}
