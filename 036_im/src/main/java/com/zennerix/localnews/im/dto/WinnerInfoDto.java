/*
 * Carries one winner's result for a red packet: who claimed it, how much they won, whether it was
 * the best luck, and when it was claimed. The builder fills the fields, and equals also compares
 * the BaseBean fields.
 */
package com.zennerix.localnews.im.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 中奖人信息
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "红包中奖人信息")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class WinnerInfoDto extends BaseBean {
    @ApiModelProperty(value = "中奖人用户ID")
    private String userId;

    @ApiModelProperty(value = "中奖人昵称")
    private String nickName;

    @ApiModelProperty(value = "中奖人头像地址")
    private String headImg;

    /**
     * BigDecimal keeps the amount in exact decimal form, so it avoids binary rounding.
     */
    @ApiModelProperty(value = "中奖金额")
    private BigDecimal winnerPaid;

    @ApiModelProperty(value = "是否手气最佳")
    private Boolean luckyGuy;

    /**
     * The time is stored as text, so its format is whatever the producer writes.
     */
    @ApiModelProperty(value = "领取时间")
    private String receivedTime;
}
