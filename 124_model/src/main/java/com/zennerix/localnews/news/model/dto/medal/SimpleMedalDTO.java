/*
 * Holds one medal's id, parent id, name and thumbnail URL; Lombok's @Data generates the accessors,
 * and Swagger annotations describe each field for API docs.
 */
package com.zennerix.localnews.news.model.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("简易勋章信息")
public class SimpleMedalDTO {
    @ApiModelProperty("勋章的父id")
    private Long medalParentId;
    @ApiModelProperty("勋章id")
    private Long medalId;
    @ApiModelProperty("勋章的名称")
    private String medalName;
    @ApiModelProperty("勋章缩略图url")
    private String medalThumbnailUrl;

}
