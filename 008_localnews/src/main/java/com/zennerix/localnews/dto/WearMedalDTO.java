/*
 * Lombok data class describing one medal a user is wearing.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

/**
 * 已佩戴的勋章信息
 *
 */
@Data
@ToString
@ApiModel("已佩戴的勋章信息")
public class WearMedalDTO {

    /**
     * Becomes medalThumbnailUrl when converted into SimpleMedalDTO.
     */
    @ApiModelProperty("勋章的缩略图url地址")
    private String thumbnailUrl;

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章的名称")
    private String medalName;

    /**
     * Not copied when converted into SimpleMedalDTO.
     */
    @ApiModelProperty("勋章的等级, 定制勋章的等级为0")
    private Integer level;

}
