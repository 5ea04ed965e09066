/*
 * Result of liking a post: an amount, a message text, a success code and a flag for showing a
 * flower.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 点赞返回实体
 */
@ApiModel(description = "帖子点赞返回实体")
@Data
public class PostLikeDto {

    @ApiModelProperty("金额")
    private Integer amount;

    @ApiModelProperty("文案")
    private String copyWriter;

    /**
     * Set to SUCCESS_CODE (1) or FAILURE_CODE (0), declared below.
     */
    @ApiModelProperty("是否点赞成功 0失败, 1成功")
    private Integer code;

    @ApiModelProperty("是否显示红花 0不显示, 1显示")
    private Integer showFlower;

    public static final int SUCCESS_CODE = 1;
    public static final int FAILURE_CODE = 0;
}
