/*
 * Lombok @Data supplies the accessors. amount is a BigDecimal, so cash keeps exact decimal places.
 */
package com.zennerix.localnews.user.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * One cash flow of the user's account.
 */
@Data
public class AccountCashFlowDTO {

    private BigDecimal amount;

    private String type;

    private String remark;

    private Date createTime;
}
