/*
 * Template for recurring chat-room red packets. The redPacket* fields mirror ImRedPacket's columns
 * by name, while timingType, sentDate and sentTime describe when packets go out. totalTimes and
 * sendTimes are separate counters, and the plan's own status and soft-delete fields are
 * independent of any packet's.
 */
package com.zennerix.localnews.im.entity;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 聊天室定时红包计划（表 im_timing_red_packet_plan）
 */
@Data
public class ImTimingRedPacketPlan {

    private Long id;

    private String redPacketName;

    private String redPacketRemark;

    private Byte redPacketAmountType;

    private Byte redPacketType;

    private String redPacketTargetId;

    private Long redPacketSourceUserId;

    private Byte redPacketAuthType;

    private Byte redPacketDistributeArithmeticType;

    private Byte redPacketSource;

    private Byte timingType;

    private Date sentDate;

    private Date sentTime;

    private Integer totalTimes;

    private Integer sendTimes;

    private BigDecimal redPacketTotalAmount;

    private Integer redPacketTotalNum;

    private Byte status;

    private Byte deleteFlag;

    private Date deleteTime;

    private Date modifyTime;

    private Date createTime;
}
