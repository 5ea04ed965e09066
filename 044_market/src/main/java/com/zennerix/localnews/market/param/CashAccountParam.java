/*
 * Lombok @Data body for the cash account operation of the user service: user and amount, an
 * account action and a cash flow type from the enums of the user module, a remark, a related id
 * and free-form extData.
 */
package com.zennerix.localnews.market.param;

import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class CashAccountParam {
    private Long userId;
    private BigDecimal amount;
    private AccountActionEnum accountAction;
    private CashFlowTypeEnum cashFlowType;
    private String remark;
    private Long relationId;
    private Object extData;
}
