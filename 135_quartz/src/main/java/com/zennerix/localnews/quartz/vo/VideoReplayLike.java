/*
 * Records a user's like of a video reply, with the time it was added.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 视频评论点赞
 */
@Data
public class VideoReplayLike {

    private Long id;
    private Long replyId;
    private Long userId;
    private Date addTime;
}
