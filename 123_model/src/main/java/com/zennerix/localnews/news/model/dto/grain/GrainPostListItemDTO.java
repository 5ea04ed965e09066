/*
 * One row of the grain post list held in GrainListDTO's result field; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.news.model.dto.grain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "开仓放粮帖子的列表信息")
@Data
public class GrainPostListItemDTO {
    @ApiModelProperty("帖子ID")
    private Long postId;
    @ApiModelProperty("帖子简略信息，纯文本")
    private String briefContent;
    @ApiModelProperty("奖励的粮食总数")
    private Integer grainTotal;
}
