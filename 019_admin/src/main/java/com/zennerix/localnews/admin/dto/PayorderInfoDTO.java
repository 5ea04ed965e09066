/*
 * Lombok data holder of a payment order: number, payer, amount, status, pay type and creation
 * time. The amount is a BigDecimal, so money keeps exact decimals.
 */
package com.zennerix.localnews.admin.dto;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 退款时附带的支付订单信息
 */
@Data
public class PayorderInfoDTO {

    private Long id;
    private String orderNo;
    private Long userId;
    private BigDecimal amount;
    private Byte status;
    private String payType;
    private Date createTime;
}
