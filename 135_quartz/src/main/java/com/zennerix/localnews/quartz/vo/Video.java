/*
 * Carries a video's title together with its share, view and black counts.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;


/**
 * 视频
 */
@Data
public class Video {

    private Long id;
    private String title;
    private Integer shareCount;
    private Integer viewCount;
    private Integer blackCount;
}
