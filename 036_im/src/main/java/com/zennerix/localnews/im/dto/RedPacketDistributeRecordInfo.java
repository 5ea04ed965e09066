/*
 * Display form of one claim record. It joins the packet id, user id and amount with the claimant's
 * nickname and avatar, and receivedTime is preformatted text.
 */
package com.zennerix.localnews.im.dto;

import java.math.BigDecimal;
import lombok.Data;

/**
 * 红包领取记录信息
 */
@Data
public class RedPacketDistributeRecordInfo {

    private Long id;

    private Long redPacketId;

    private Long userId;

    private String nickName;

    private String headImg;

    private BigDecimal amount;

    private String receivedTime;
}
