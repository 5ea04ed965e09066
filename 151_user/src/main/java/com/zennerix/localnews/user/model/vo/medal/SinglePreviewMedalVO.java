/*
 * Data holder for one medal in a preview list, carrying its image, level, wear flag and two
 * orderings; Lombok @Data generates the accessors.
 */
package com.zennerix.localnews.user.model.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 勋章预览信息返回VO
 */
@Data
@ApiModel("单个勋章预览信息VO基类")
public class SinglePreviewMedalVO {

    @ApiModelProperty("勋章的缩略图url地址")
    private String thumbnailUrl;

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章图片的地址")
    private String medalImgUrl;

    @ApiModelProperty("勋章的名称")
    private String medalName;

    /**
     * Level 0 marks a custom medal, which lets this one type hold both custom and achievement
     * medals.
     */
    @ApiModelProperty("勋章的等级, 定制勋章的等级为0")
    private Integer level;

    @ApiModelProperty("是否佩戴：0:未佩戴，1已佩戴")
    private Integer hasWear;

    /**
     * tOrder is the general display order, while wearOrder orders a medal only among the worn
     * ones.
     */
    @ApiModelProperty("排序顺序")
    private Integer tOrder;

    @ApiModelProperty("佩戴勋章的顺序")
    private Integer wearOrder;

}
