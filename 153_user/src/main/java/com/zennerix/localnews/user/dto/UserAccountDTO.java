/*
 * Describes a user's account as a Lombok @Data bean, so getters, setters, equals, hashCode and
 * toString are generated from the fields below; gold counts are held as Integer and cash amounts
 * as BigDecimal, with the income breakdown grouped after the withdrawal-popup flag.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(description = "用户账户信息")
@Data
public class UserAccountDTO {
    /**
     * Every new instance starts with v equal to this, 4; the annotation hides v from the generated
     * API docs, so it tags the object's version rather than account data.
     */
    public static final int CURRENT_VERSION = 4;

    @ApiModelProperty(value = "当前对象的版本", hidden = true)
    private int v = CURRENT_VERSION;

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "用户id")
    private Long userId;

    /**
     * Integer here, unlike the BigDecimal totalGold in SignWarper, and null until set; per its
     * description it includes gold already spent, unlike usableGold.
     */
    @ApiModelProperty(value = "总共拥有金币数量（包括已消费的金币）")
    private Integer totalGold;

    @ApiModelProperty(value = "当前可用金币")
    private Integer usableGold;

    @ApiModelProperty(value = "可提现(现金余额)金额")
    private BigDecimal drawablelCash;

    @ApiModelProperty(value = "未到账金额")
    private BigDecimal notArriveCash;

    @ApiModelProperty(value = "累计收入(普通用户的--我的收益---达人的-全部收益)")
    private BigDecimal totalCash;

    /**
     * Boxed Boolean defaulting to false, so a fresh object reads false, though the generated
     * setter can still make it null.
     */
    @ApiModelProperty(value = "是否出现提现弹窗")
    private Boolean enablePopWithdraw = false;
    /**
     * 和收益相关的
     */
    @ApiModelProperty(value = "累计预估收益金额")
    private BigDecimal estimateCash;
    @ApiModelProperty(value = "未结算金额")
    private BigDecimal noSettlementCash;
    @ApiModelProperty(value = "其他收益-现金")
    private BigDecimal otherCash;
    @ApiModelProperty(value = "开卡收益-现金")
    private BigDecimal inviteVipCash;
    @ApiModelProperty(value = "购物收益-现金")
    private BigDecimal rebateCash;
    @ApiModelProperty(value = "累计已结算金额")
    private BigDecimal settledCash;
    @ApiModelProperty(value = "累计已节省金额")
    private BigDecimal saveCash;
    @ApiModelProperty(value = "直卖收益")
    private BigDecimal directSellEarnings;
    @ApiModelProperty(value = "团队收益")
    private BigDecimal teamEarnings;
    @ApiModelProperty(value = "待升级收益，中达人特有")
    private BigDecimal waitUpgradeEarnings;

    @ApiModelProperty(value = "已提现总金额")
    private BigDecimal withdrawalCash;

    @ApiModelProperty(value = "热文帖子分享收益")
    private BigDecimal hotPostShareCash;


}
