/*
 * Response for liking a post: whether the like succeeded, an amount, display text, and whether to
 * show a red flower.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 帖子点赞返回信息
 */
@Data
@ApiModel(description = "帖子点赞返回实体")
public class PostLikeDto {

    @ApiModelProperty("金额")
    private Integer amount;

    @ApiModelProperty("文案")
    private String copyWriter;

    /**
     * Compare this against SUCCESS_CODE or FAILURE_CODE below; as an Integer it stays null until
     * it is set.
     */
    @ApiModelProperty("是否点赞成功 0失败, 1成功")
    private Integer code;

    @ApiModelProperty("是否显示红花 0不显示, 1显示")
    private Integer showFlower;

    /**
     * 点赞成功
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * 点赞失败
     */
    public static final int FAILURE_CODE = 0;

}
