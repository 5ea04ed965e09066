/*
 * Carries the post, its owner, and the start and end of the top period.
 */
package com.zennerix.localnews.news.param;

import lombok.Data;

import java.util.Date;

/**
 * Task parameters for topping a user post for a time.
 */
@Data
public class UserTopPostBuildParam {

    private Long postId;

    private Long userId;

    private Date startTime;

    private Date endTime;
}
