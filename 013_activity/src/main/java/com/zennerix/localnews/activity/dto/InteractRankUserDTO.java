/*
 * Carries one row of the interaction leaderboard. It adds the viewer's follow status, a comment
 * count and a heat-style quality score to the shared rank-user fields. Lombok @Data generates the
 * accessors.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "互动排行榜用户信息")
@Data
public class InteractRankUserDTO extends BaseRankTopUserDTO{

    /**
     * Boxed Boolean, so the value stays null until it is set, which is separate from false.
     */
    @ApiModelProperty("true表示当前用户已关注该用户")
    private Boolean follow;

    @ApiModelProperty("评论互动总数")
    private Integer commentTotal;

    @ApiModelProperty("互动质量得分（热度值）")
    private Integer interactQualityScore;
}
