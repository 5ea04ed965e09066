/*
 * Reply returned after posting, with every field inherited from NewsReplyDetailDTO.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;

/**
 * 发表评论后返回的评论
 */
@ApiModel(description = "发表的评论")
public class ReplyDTO extends NewsReplyDetailDTO {

    private static final long serialVersionUID = 1L;
}
