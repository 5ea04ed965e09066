/*
 * Holds the certificate data for one user's personal help entry, filled by
 * HelpInfoServiceImpl.getUserCert.
 */
package com.zennerix.localnews.activity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel(description = "助力证书信息")
public class HelpCertInfo {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户名")
    private String name;

    @ApiModelProperty("头像")
    private String img;

    @ApiModelProperty("助力值")
    private Integer helpCount;

    /**
     * getUserCert computes this as the configured help rate times helpCount, so 40 points at rate
     * 0.5 give 20.0, and no configured rate gives zero.
     */
    @ApiModelProperty("助力金额：助力值 x 助力比例")
    private BigDecimal amount;

    @ApiModelProperty("排名")
    private Integer rank;

    @ApiModelProperty("首次助力时间")
    private Date certTime;
}
