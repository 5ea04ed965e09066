/*
 * Asks for one page of a user's cash flow, filtered by income type.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class AccountCashFlowPageParam {
    private Long userId;
    private Integer pageNum;
    private Integer pageSize;
    private Integer incomeType;
}
