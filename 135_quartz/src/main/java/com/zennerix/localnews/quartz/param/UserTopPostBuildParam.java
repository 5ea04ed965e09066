/*
 * Serializable Lombok bean naming a user's pinned post and the start and end time of the pin.
 */
package com.zennerix.localnews.quartz.param;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户帖子置顶清理参数
 */
@Data
public class UserTopPostBuildParam implements Serializable {

    private Long postId;
    private Long userId;
    private Date startTime;
    private Date endTime;
}
