/*
 * Holds one chat-room timed red packet plan for the admin API, with Swagger annotations describing
 * each field. Lombok's @Data adds accessors, equals and hashCode, and @Builder adds the builder
 * used to create instances, since no no-argument constructor is declared.
 */
package com.zennerix.localnews.admin.vo.im;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * "ImTimingRedPacketPlan" 实体
 */
@Data
@Builder
@ApiModel(description = "聊天室定时红包计划")
public class ImTimingRedPacketPlanVO {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "红包名称")
    private String redPacketName;

    @ApiModelProperty(value = "聊天室id")
    private String chatRoomId;

    @ApiModelProperty(value = "每日定时发送的时间 eg: 12:00")
    private String sentTimeStr;

    @ApiModelProperty(value = "红包金额 单位元")
    private BigDecimal redPacketTotalAmount;

    @ApiModelProperty(value = "红包总可领取数")
    private Integer redPacketTotalNum;

    /**
     * Only the value 1 is documented; other values are passed through unchanged.
     */
    @ApiModelProperty(value = "状态：1：正常")
    private Byte status;

    @ApiModelProperty(value = "最后修改时间")
    private Date modifyTime;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

}
