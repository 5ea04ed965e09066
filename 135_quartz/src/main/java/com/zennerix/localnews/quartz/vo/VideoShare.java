/*
 * Records one share of a video by a user, with the time it happened.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 视频分享记录
 */
@Data
public class VideoShare {

    private Long id;
    private Long videoId;
    private Long userId;
    private Date addTime;
}
