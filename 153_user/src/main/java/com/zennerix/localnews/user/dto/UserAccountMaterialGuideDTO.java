/*
 * Carries the profile-completion guide shown to a user: completeness, completion percent, latest
 * visit count and whether to show tips.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

/**
 * @Description: 用户资料引导信息
 */
@Builder
@Data
@ApiModel(description = "用户资料引导信息")
public class UserAccountMaterialGuideDTO {
    @ApiModelProperty("是否完善 true为完善 false为不完善")
    private Boolean perfect;
    /**
     * A whole-number percent, so 60 means 60%, not 0.6.
     */
    @ApiModelProperty("资料完善百分比，如60")
    private Integer infoCompletePercent;
    @ApiModelProperty("最新访问数量")
    private Integer currInterviewNum;
    @ApiModelProperty("是否展示tips")
    private Boolean tips;

}
