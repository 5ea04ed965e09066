/*
 * Parameters of one scheduled topping job: job id, fire time, post, the areas it applies to, and
 * whether it starts or ends.
 */
package com.zennerix.localnews.news.task.param;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 帖子置顶开始/结束的一次性任务参数
 */
@Data
public class ForumPostToppingOnceJobParam {

    private String jobId;

    private Date fireDate;

    private Long postId;

    private List<String> areaCode;

    /** START or END (PostToppingEnum name) */
    private String type;
}
