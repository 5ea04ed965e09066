/*
 * One statistics row per city, identified by the city's name and code. It counts new posts,
 * distinct posting users and new replies.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "帖子返回实体")
public class CalculatePostDTO {
    @ApiModelProperty("新增帖子数量")
    private Integer newPostCount;
    @ApiModelProperty("发帖人数")
    private Integer userCount;
    @ApiModelProperty("城市名称")
    private String areaName;
    @ApiModelProperty("城市编码")
    private String areaCode;
    @ApiModelProperty("新增评论数量")
    private Integer auditReplyCount;


}
