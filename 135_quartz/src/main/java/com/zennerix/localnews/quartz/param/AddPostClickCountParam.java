/*
 * Serializable Lombok bean naming a post, the clicks to add and the start and end time of the job.
 */
package com.zennerix.localnews.quartz.param;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 定时增加帖子点击数参数
 */
@Data
public class AddPostClickCountParam implements Serializable {

    private Long postId;
    private Integer clickCount;
    private Date startTime;
    private Date endTime;
}
