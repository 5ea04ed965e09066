/*
 * Lombok data class, sent as the request body of NewsFeignService.videoShareConsume.
 */
package com.zennerix.localnews.msg.param;

import lombok.Data;

/**
 * 小视频分享参数
 */
@Data
public class VideoShareParam {

    private Long videoId;

    private Long userId;
}
