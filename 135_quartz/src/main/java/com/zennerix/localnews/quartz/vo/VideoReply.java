/*
 * Holds one user's comment on a video: its content and the time it was added.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 视频评论
 */
@Data
public class VideoReply {

    private Long id;
    private Long videoId;
    private Long userId;
    private String content;
    private Date addTime;
}
