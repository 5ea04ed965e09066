/*
 * Maps a post id's original video URL to its destination URL after transcoding.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;


/**
 * 视频转码映射
 */
@Data
public class TranscodeMap {

    private Long postId;
    private String originUrl;
    private String destUrl;
}
