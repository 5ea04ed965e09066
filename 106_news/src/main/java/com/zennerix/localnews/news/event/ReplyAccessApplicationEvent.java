/*
 * Event naming, by id, the approved reply and the news item it belongs to.
 */
package com.zennerix.localnews.news.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 评论审核通过
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReplyAccessApplicationEvent {

    private Long replyId;

    private Long newsId;
}
