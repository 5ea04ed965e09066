/*
 * One approval record of a post: result status, remark, operator id and name, and when the record
 * was made.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * One approval step of a post (who approved it, with what result and remark).
 */
@Data
public class AdminForumPostApproveHistory {

    private Long id;

    private Long postId;

    private Integer status;

    private String remark;

    private Long operatorId;

    private String operatorName;

    private Date createTime;
}
