/*
 * Lombok data class holding a video id and a user id.
 */
package com.zennerix.localnews.msg.param;

import lombok.Data;

/**
 * 小视频拉黑参数
 */
@Data
public class VideoBlackParam {

    private Long videoId;

    private Long userId;
}
