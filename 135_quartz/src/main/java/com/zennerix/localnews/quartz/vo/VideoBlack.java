/*
 * Records that a user blocked a video, with the time it was added.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 视频屏蔽记录
 */
@Data
public class VideoBlack {

    private Long id;
    private Long videoId;
    private Long userId;
    private Date addTime;
}
