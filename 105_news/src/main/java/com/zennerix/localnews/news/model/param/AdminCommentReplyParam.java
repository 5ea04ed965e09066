/*
 * Holds one reply to a news comment: the target news and parent reply, the text, the 马甲号 user's
 * id, avatar and nickname shown as author, and the reply time, as a Lombok @Data bean described
 * for Swagger.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel(description = "评论回复参数")
@Data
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
     * Spring binds a request string in year-month-day hour:minute:second form into this Date, and
     * text in any other form fails binding.
     */
    @ApiModelProperty(value = "评论回复时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date replyTime;
}
