/*
 * Carries the comment ranking rows together with one user's reply count; Lombok generates the
 * builder, getters and setters.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.localnews.user.dto.InteractRankInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.util.List;

@ApiModel(description = "评论排行")
@Data
@Builder
public class InteractRankVo {

    @ApiModelProperty("评论排行数据")
    private List<InteractRankInfo> interactRankInfos;

    @ApiModelProperty("某个用户的评论数")
    private Integer replyNum;

}
