/*
 * Holds the popup state for the help campaign.
 */
package com.zennerix.localnews.activity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(description = "助力弹窗信息")
public class HelpWindowInfo {

    @ApiModelProperty("是否弹窗：活动地区内、活动进行中且用户还未助力")
    private Boolean show;

    /**
     * Always filled with the configured home window URL, even when show is false.
     */
    @ApiModelProperty("弹窗链接")
    private String url;

    @ApiModelProperty("用户已助力次数")
    private Integer userHelpNum;
}
