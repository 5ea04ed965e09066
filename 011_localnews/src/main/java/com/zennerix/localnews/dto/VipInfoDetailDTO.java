/*
 * Lombok @Data response model for a user's VIP details, with Swagger annotations documenting each
 * field, including which ones are only filled for the MAIN scene.
 */
package com.zennerix.localnews.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(value = "vip详情信息")
public class VipInfoDetailDTO {
    @ApiModelProperty(value = "用户UserId")
    private Long userId;
    @ApiModelProperty(value = "用户昵称")
    private String nickName;
    @ApiModelProperty(value = "用户头像")
    private String headImg;
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "过期日期")
    private String expiredDate;
    @ApiModelProperty(value = "剩余激活码次数")
    private Integer leftOpenNum;

    @ApiModelProperty(value = "已经激活码次数")
    private Integer activeTimes;
    @ApiModelProperty(value = "卡号")
    private String card;
    @ApiModelProperty(value = "激活码")
    private String activeCode;
    @ApiModelProperty(value = "VIP状态 1:激活 0：已过期 2：待激活")
    private Integer status;
    /**
     * BigDecimal keeps the saved amount as an exact decimal rather than a floating-point value.
     */
    @ApiModelProperty(value = "成为VIP后节省的金额")
    private BigDecimal rebateAmount;
    @ApiModelProperty(value = "省钱占比，已包含百分号，直接显示即可。请求场景为MAIN才返回")
    private String rebatePercent;
    /**
     * Held as a String, so callers receive text rather than a number to compute with.
     */
    @ApiModelProperty(value = "当前地区的VIP总人数。请求场景为MAIN才返回")
    private String totalVip;
    @ApiModelProperty(value = "是否有新的节省金额，如果为true需要显示动画")
    private Boolean addRebate;
    /**
     * Separate from status: type records how VIP was obtained, status whether it is currently
     * active.
     */
    @ApiModelProperty(value = "VIP开通方式（0:自费、1:激活）")
    private Integer type;
}
