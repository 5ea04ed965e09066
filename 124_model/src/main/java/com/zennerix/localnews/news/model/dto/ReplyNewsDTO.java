/*
 * Lombok @Data, Swagger-documented summary of a reply's news item: its id, title and a Byte status
 * code.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * The news item a reply was written on, as shown beside the reply.
 */
@Data
@ApiModel(description = "评论所属新闻信息")
public class ReplyNewsDTO {

    @ApiModelProperty("新闻ID")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("状态")
    private Byte status;
}
