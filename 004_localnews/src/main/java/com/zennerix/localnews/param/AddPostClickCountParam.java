/*
 * Carries the post, how many clicks to add, and the start and end times of that period.
 */
package com.zennerix.localnews.param;

import lombok.Data;

import java.util.Date;

/**
 * Task parameters for adding clicks to a post over a time.
 */
@Data
public class AddPostClickCountParam {

    private Long postId;

    /** 增加的点击数 */
    private Integer clickCount;

    private Date startTime;

    private Date endTime;
}
