/*
 * Serializable message body carrying a post id and its new status byte. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.merchant.common.event;

import lombok.Data;

import java.io.Serializable;

/**
 * Message sent on the deleteForum channel when a post (forum) changes state: the post id and its new
 * status (AppConst.DISALBE when deleted).
 */
@Data
public class MessageDeleteForumDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 帖子ID */
    private Long id;

    /** 帖子状态 */
    private Byte status;
}
