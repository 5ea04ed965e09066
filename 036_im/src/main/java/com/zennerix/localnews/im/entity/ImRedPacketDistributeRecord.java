/*
 * Records one user's claim of a share. It keeps both the plan row id and the plan index alongside
 * the claimed amount, and uses the same soft-delete and timestamp fields as the packet and plan
 * rows.
 */
package com.zennerix.localnews.im.entity;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 红包领取记录（表 im_red_packet_distribute_record）
 */
@Data
public class ImRedPacketDistributeRecord {

    private Long id;

    private Long redPacketId;

    private Long redPacketDistributePlanId;

    private Integer redPacketDistributePlanIndex;

    private Long userId;

    private BigDecimal amount;

    private Byte deleteFlag;

    private Date deleteTime;

    private Date modifyTime;

    private Date createTime;
}
