/*
 * Request body of the admin action that adds virtual-user replies. It carries the target item,
 * delivery and area settings, virtual-user sex, a time range for the reply times and the list of
 * reply texts.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 新闻管理-马甲评论: adds virtual-user replies to a news item or post, spread over a time window.
 */
@Data
@ApiModel(description = "马甲评论参数")
public class AdminNewsReplyOriginalParam {

    @ApiModelProperty("新闻/帖子ID")
    private Long newsId;

    @ApiModelProperty("投放类型")
    private Integer deliveryType;

    @ApiModelProperty("区域编码")
    private String areaCode;

    @ApiModelProperty("马甲号性别")
    private Integer sex;

    /**
     * startTime and endTime bound the reply times. Nothing here checks that either is set or that
     * start comes before end.
     */
    @ApiModelProperty("评论时间范围开始")
    private Date startTime;

    @ApiModelProperty("评论时间范围结束")
    private Date endTime;

    @ApiModelProperty("后台添加评论时使用的APP用户ID")
    private Long addAppUserId;

    /**
     * Each entry describes one reply to add. A null or empty list carries none.
     */
    @ApiModelProperty("评论列表")
    private List<Reply> list;

    /**
     * One reply to add: its text and, optionally, the virtual user who writes it.
     */
    @Data
    public static class Reply {

        @ApiModelProperty("评论内容")
        private String content;

        /**
         * Optional: when it is null, no virtual user is named for this reply.
         */
        @ApiModelProperty("指定的马甲号ID")
        private Long virtualUserId;
    }
}
