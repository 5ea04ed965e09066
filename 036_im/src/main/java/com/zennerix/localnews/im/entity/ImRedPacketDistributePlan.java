/*
 * One pre-computed share of a red packet. redPacketId points to the ImRedPacket row, tIndex gives
 * the share's position, and redPacketAmount is its value. status tracks the share, and deletion is
 * soft through deleteFlag and deleteTime.
 */
package com.zennerix.localnews.im.entity;

import java.math.BigDecimal;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 红包派发计划：每个可领取的份额一条（表 im_red_packet_distribute_plan）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ImRedPacketDistributePlan {

    private Long id;

    private Long redPacketId;

    private Integer tIndex;

    private BigDecimal redPacketAmount;

    private Byte status;

    private Byte deleteFlag;

    private Date deleteTime;

    private Date modifyTime;

    private Date createTime;
}
