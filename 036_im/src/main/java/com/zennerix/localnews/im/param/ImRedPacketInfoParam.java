/*
 * Carries everything needed to create a red packet: who sends it, where it goes, its amount, count
 * and rules. Lombok generates accessors and a builder, which is the way to create it.
 */
package com.zennerix.localnews.im.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 创建红包时的相关信息
 */

@Data
@Builder
@ApiModel(description = "红包创建信息")
public class ImRedPacketInfoParam {

    @ApiModelProperty(value = "红包名称")
    private String name;

    @ApiModelProperty(value = "红包寄语")
    private String remark;

    @ApiModelProperty(value = "红包金额类型 1：现金红包")
    private Byte amountType;

    @ApiModelProperty(value = "红包来源：1：管理后台配置 2：App用户发送")
    private Byte source;

    @ApiModelProperty(value = "红包类型：1：群聊红包 2：个人红包")
    private Byte type;

    @ApiModelProperty(value = "发送用户id")
    private Long sourceUserId;

    /**
     * Kept as a String because it holds either a chat room id or a user id, depending on the type
     * field.
     */
    @ApiModelProperty(value = "目标id（群聊红包：聊天室id，个人红包：用户id）")
    private String targetId;

    @ApiModelProperty(value = "定时红包计划id")
    private Long timingRedPacketPlanId;

    @ApiModelProperty(value = "领取用户类型：1：邀请好友之后可领取")
    private Byte authType;

    @ApiModelProperty(value = "红包金额 单位元")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "红包总可领取数")
    private Integer totalNum;

    /**
     * With strategy 1, a total of 10 yuan split into 5 packets lets each user get between 0.1 and
     * 10 / 5 * 2 = 4 yuan.
     */
    @ApiModelProperty(value = "红包派发生成策略（群聊红包可用）：1：每个用户可获得0.1~总金额 / 总个数 * 2区间内的金额")
    private Byte redPacketDistributeArithmeticType;

}
