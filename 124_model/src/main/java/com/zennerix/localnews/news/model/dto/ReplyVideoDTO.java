/*
 * Data holder for the video a reply belongs to: its id, title and status, with Lombok-generated
 * accessors and Swagger descriptions.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * The video a reply was written on, as shown beside the reply.
 */
@Data
@ApiModel(description = "评论所属视频信息")
public class ReplyVideoDTO {

    @ApiModelProperty("视频ID")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    /**
     * The status is a Byte wrapper, so an unset status reads as null rather than 0.
     */
    @ApiModelProperty("状态")
    private Byte status;
}
