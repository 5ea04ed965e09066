/*
 * Lombok data holder of one red packet amount tier: a BigDecimal amount, a count and a sort value.
 */
package com.zennerix.localnews.admin.vo;

import java.math.BigDecimal;
import lombok.Data;

/**
 * 红包配置中的金额项
 */
@Data
public class RedPacketItem {

    private Long id;
    private Long redPacketId;
    private BigDecimal amount;
    private Integer num;
    private Integer sort;
}
