/*
 * Admin request to spread a number of likes on one post over a time window.
 */
package com.zennerix.localnews.news.model.param.manage;

import lombok.Data;

import java.util.Date;

/**
 * 后台为帖子添加点赞：在起止时间内加入num个点赞
 */
@Data
public class AddPostLikeParam {

    private Long postId;

    private Integer num;

    private Date startTime;

    private Date endTime;
}
