package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * 红包配置中的金额项
 */
@Data
public class RedPacketItem {

    private Long id;
    private Long redPacketId;
    private java.math.BigDecimal amount;
    private Integer num;
    private Integer sort;
}
