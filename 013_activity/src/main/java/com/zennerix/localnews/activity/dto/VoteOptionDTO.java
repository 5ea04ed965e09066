/*
 * One option of a vote, with its vote count, a percentage and whether the current user's last vote
 * chose it; VoteDetailDTO holds a list of these.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "投票选项")
public class VoteOptionDTO {

    @ApiModelProperty(value = "选项ID")
    private Long optionId;

    @ApiModelProperty(value = "选项文字")
    private String text;

    @ApiModelProperty(value = "选项图片")
    private String imgUrl;

    @ApiModelProperty(value = "选项得票数")
    private Long total;

    /**
     * Stored as a whole Long, so a share such as 33.3 percent is carried as an integer like 33.
     */
    @ApiModelProperty(value = "得票百分比")
    private Long percent;

    @ApiModelProperty(value = "当前用户最后一次投票是否选择了该选项")
    private Boolean checked;
}
