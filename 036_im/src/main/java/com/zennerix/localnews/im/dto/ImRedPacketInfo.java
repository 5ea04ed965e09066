/*
 * Red-packet record passed through the IM module and described to Swagger, holding no logic of its
 * own. Lombok supplies getters, setters, equality and a builder; the builder uses the
 * package-private all-arguments constructor, while the public no-arguments one allows plain
 * construction followed by setters.
 */
package com.zennerix.localnews.im.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description: 红包信息
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
@ApiModel(description = "红包信息")
@NoArgsConstructor
public class ImRedPacketInfo {

    @ApiModelProperty(value = "红包名称")
    private Long id;

    @ApiModelProperty(value = "红包名称")
    private String name;

    @ApiModelProperty(value = "红包寄语")
    private String remark;

    @ApiModelProperty(value = "红包金额类型 1：现金红包")
    private Byte amountType;

    /**
     * Coded as 1 for packets configured in the admin console and 2 for packets sent by an app
     * user.
     */
    @ApiModelProperty(value = "红包来源：1：管理后台配置 2：App用户发送")
    private Byte soruce;

    @ApiModelProperty(value = "红包类型：1：群聊红包 2：个人红包")
    private Byte type;

    @ApiModelProperty(value = "发送用户id")
    private Long sourceUserId;

    /**
     * A String because it holds a chat-room id for group packets but a user id for personal ones.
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
     * Under strategy 1, a 10-yuan packet split 5 ways lets each claim fall between 0.1 and 10 / 5
     * * 2 = 4 yuan.
     */
    @ApiModelProperty(value = "红包派发生成策略（群聊红包可用）：1：每个用户可获得0.1~总金额 / 总个数 * 2区间内的金额")
    private Byte redPacketDistributeArithmeticType;

    /**
     * 1 means claimable, 2 means every share has been taken.
     */
    @ApiModelProperty(value = "红包状态：1：正常 2：已抢完")
    private Byte status;

    @ApiModelProperty(value = "开抢时间（默认为红包创建时间）")
    private Date startTime;

    @ApiModelProperty(value = "抢完时间")
    private Date finishTime;

}
