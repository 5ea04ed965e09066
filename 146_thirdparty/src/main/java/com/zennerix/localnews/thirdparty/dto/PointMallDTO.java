/*
 * Carries one point-mall item for the client as a Lombok data object: its id, title, image and
 * description, all nullable and unchecked.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "积分商城商品")
@Data
public class PointMallDTO {

    @ApiModelProperty("商品id")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("图片")
    private String img;

    @ApiModelProperty("描述")
    private String desc;
}
