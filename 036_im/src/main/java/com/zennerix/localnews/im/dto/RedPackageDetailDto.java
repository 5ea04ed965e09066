/*
 * Red packet detail for one viewer: sender avatar and nickname, the viewer's own winnings, the
 * total amount and count against what has been claimed so far, the time taken to run out, and the
 * winner list. Lombok generates accessors and a builder. The builder goes through the
 * package-private all-args constructor, while the public no-args constructor leaves every field
 * null.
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
import java.util.List;

/**
 * callSuper makes equals and hashCode compare the inherited BaseBean state as well as these
 * fields, so two details with identical values here can still be unequal.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ApiModel(description = "红包详情")
public class RedPackageDetailDto extends BaseBean {
    @ApiModelProperty(value = "发红包人的头像")
    private String senderImg;
    @ApiModelProperty(value = "发红包人的昵称")
    private String sender;
    /**
     * 当前用户中奖金额，未中奖则为null
     */
    @ApiModelProperty(value = "当前用户中奖金额，如果为null则用户未中奖")
    private BigDecimal winnerPaid;

    /**
     * 红包内容
     */
    @ApiModelProperty(value = "红包内容")
    private String content;

    /**
     * 红包总金额
     */
    @ApiModelProperty(value = "红包总金额")
    private BigDecimal totalAmount;

    /**
     * 已领取金额
     */
    @ApiModelProperty(value = "已领取金额")
    private BigDecimal receivedAmount;

    /**
     * 已领取数量
     */
    @ApiModelProperty(value = "已领取数量")
    private Integer receivedNum;

    /**
     * 红包个数
     */
    @ApiModelProperty(value = "红包数量")
    private Integer totalNum;

    /**
     * 领取完毕花费时间
     */
    @ApiModelProperty(value = "领取完毕花费时间，eg：15分钟被抢完")
    private String spendTime;
    /**
     * 中奖人信息
     */
    @ApiModelProperty(value = "中奖人列表")
    private List<WinnerInfoDto> winners;
}
