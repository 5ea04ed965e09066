/*
 * One row of a user's cash flow: amount, type, convert type, linked record, remark and time.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class CashFlow {
    private Date createTime;
    private Long userId;
    private BigDecimal amount;
    private Long relationId;
    private String type;
    private Object convertType;
    private String remark;
    private Long id;
}
