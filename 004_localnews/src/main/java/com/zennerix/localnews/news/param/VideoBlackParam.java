/*
 * Pairs a user id with a video id.
 */
package com.zennerix.localnews.news.param;

import lombok.Data;

/**
 * A video put on a user black list.
 */
@Data
public class VideoBlackParam {

    private Long userId;

    private Long videoId;
}
