/*
 * Pairs the sharing user's id with the shared video's id.
 */
package com.zennerix.localnews.news.param;

import lombok.Data;

/**
 * A video share by a user.
 */
@Data
public class VideoShareParam {

    private Long userId;

    private Long videoId;
}
