/*
 * Holds the data for the help campaign's index page and success page, built by
 * HelpInfoServiceImpl.getIndexPageInfo.
 */
package com.zennerix.localnews.activity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
@ApiModel(description = "助力首页信息")
public class HelpIndexPageInfo {

    @ApiModelProperty("助力总次数")
    private Long totalHelpNum;

    @ApiModelProperty("助力总金额")
    private BigDecimal totalAmount;

    @ApiModelProperty("用户已助力次数")
    private Integer userHelpNum;

    /**
     * Empty when the requested size is null or not positive.
     */
    @ApiModelProperty("轮播：最近助力的用户名")
    private List<String> latestHelpers;

    /**
     * A pageType of 2 selects the success address; any other value, null included, selects the
     * share jump address.
     */
    @ApiModelProperty("跳转地址：主页为分享链接，助力成功页为成功后跳转页面")
    private String jumpAddress;

    @ApiModelProperty("热点圈跳转链接")
    private String postAddress;
}
