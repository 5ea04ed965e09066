/*
 * Lombok data holder for a reply: its id, the news it targets, the author, the text and a type
 * code.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * 原创评论入参
 */
@Data
public class NewsReplyOriginalParam {

    private Long id;
    private Long newsId;
    private Long userId;
    private String replyContent;
    private Byte type;
}
