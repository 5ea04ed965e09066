/*
 * Row of a red packet. It holds the sender user, the target conversation id as a string, an
 * optional link to the timing plan that produced it, the total amount and share count, a
 * splitting-strategy code, and lifecycle timestamps. Deletion is soft, marked by deleteFlag and
 * deleteTime.
 */
package com.zennerix.localnews.im.entity;

import java.math.BigDecimal;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 红包（表 im_red_packet）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ImRedPacket {

    private Long id;

    private String name;

    private String remark;

    private Byte amountType;

    private Byte source;

    private Byte type;

    private Long sourceUserId;

    private String targetId;

    private Long timingRedPacketPlanId;

    private Byte authType;

    /**
     * Held as BigDecimal so that splitting it into totalNum shares avoids binary floating-point
     * rounding.
     */
    private BigDecimal totalAmount;

    private Integer totalNum;

    private Byte redPacketDistributeArithmeticType;

    private Byte status;

    private Date startTime;

    private Date finishTime;

    private Byte deleteFlag;

    private Date deleteTime;

    private Date modifyTime;

    private Date createTime;
}
