/*
 * Display view of a timing red packet plan with its name, room, send time, totals, status byte and
 * audit timestamps; a builder and both constructors allow it to be assembled from entity data.
 */
package com.zennerix.localnews.im.vo;

import java.math.BigDecimal;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 聊天室定时红包计划
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ImTimingRedPacketPlanVO {

    private Long id;

    private String redPacketName;

    private String chatRoomId;

    /**
     * The send time is held as text, so the code that builds this view must format the date first.
     */
    private String sentTimeStr;

    private BigDecimal redPacketTotalAmount;

    private Integer redPacketTotalNum;

    private Byte status;

    private Date modifyTime;

    private Date createTime;
}
