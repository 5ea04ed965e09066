/*
 * Pairs one topic ID with its grain post items in a list response.
 */
package com.zennerix.localnews.news.model.dto.grain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(description = "开仓放粮列表")
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class GrainListDTO {
    @ApiModelProperty("开仓放粮的话题ID")
    private Long topicId;
    @ApiModelProperty("开仓放粮的帖子列表，可能为空")
    private List<GrainPostListItemDTO> result;


}
