/*
 * Request body for an admin who replies to a comment on a news item as a virtual user. It carries
 * that user's id, avatar and nickname so the reply can be shown under that identity.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@ApiModel(description ="评论回复参数")
public class AdminCommentReplyParam {

    @ApiModelProperty(value = "上级评论id")
    private Long parentReplyId;

    @ApiModelProperty(value = "新闻id")
    private Long newsId;

    @ApiModelProperty(value = "评论内容")
    private String replyContent;

    @ApiModelProperty(value = "马甲号用户id")
    private Long virtualUserId;

    @ApiModelProperty(value = "马甲号用户头像")
    private String virtualHeadImg;

    @ApiModelProperty(value = "马甲号用户昵称")
    private String virtualNickName;

    /**
     * The pattern applies when Spring binds form or query parameters. A JSON body is parsed by the
     * message converter, which ignores this annotation.
     */
    @ApiModelProperty(value = "评论回复时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date replyTime;
}
