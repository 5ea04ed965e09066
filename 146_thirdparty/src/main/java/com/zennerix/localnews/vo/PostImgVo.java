/*
 * One post media item; type picks image or video, and the video fields matter only for VIDEO.
 */
package com.zennerix.localnews.vo;

import lombok.Data;

/**
 * 帖子图片
 */
@Data
public class PostImgVo {

    /** IMG / VIDEO */
    private String type;

    private String imgUrl;
    /** 视频地址 (VIDEO) */
    private String videoUrl;
    /** 视频大小 */
    private Long size;
    /** 视频时长 */
    private Long duration;
}
