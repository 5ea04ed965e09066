/*
 * Per-city post statistics: new posts, posts awaiting review and posting users, keyed by area code
 * and name. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.quartz.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "广告")
public class CalculatePost {

    @ApiModelProperty("新增待审核帖子")
    private Integer pendingReviewCount;

    @ApiModelProperty("新增帖子数量")
    private Integer newPostCount;

    @ApiModelProperty("发帖人数")
    private Integer userCount;

    @ApiModelProperty("城市名称")
    private String areaName;

    @ApiModelProperty("城市编码")
    private String areaCode;

}
