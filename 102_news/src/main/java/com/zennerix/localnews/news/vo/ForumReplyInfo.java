package com.zennerix.localnews.news.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * @Desc 回帖信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ForumReplyInfo {

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 回帖时间
     */
    private Date replyTime;
}
