/*
 * Input for a scheduled red packet: the target chat room, the send time, the total amount and the
 * number of packets.
 */
package com.zennerix.localnews.im.param;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 创建聊天室定时红包计划参数
 */
@Data
public class CreateTimingRedPacketPlanParam {

    private String chatRoomId;

    private Date sentTime;

    private BigDecimal redPacketTotalAmount;

    private Integer redPacketTotalNum;
}
