/*
 * List entry of the eat-drink-play feature sent to clients; Lombok @Data writes its getters,
 * setters, equals and toString.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "吃喝玩乐条目")
@Data
public class EnjoyDTO {

    /**
     * Key to pass to EnjoyEatService.getEnjoyDetailDTO.
     */
    @ApiModelProperty("id, 用于获取详情")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("图片")
    private String img;

    @ApiModelProperty("跳转地址")
    private String url;
}
