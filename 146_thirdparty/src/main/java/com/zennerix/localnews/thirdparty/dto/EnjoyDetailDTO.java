/*
 * Full eat-drink-play item, the result of EnjoyEatService.getEnjoyDetailDTO; it adds an address
 * and body content to the fields of a list entry.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "吃喝玩乐详情")
@Data
public class EnjoyDetailDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("图片")
    private String img;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("详情内容")
    private String content;

    @ApiModelProperty("跳转地址")
    private String url;
}
