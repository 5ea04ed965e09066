/*
 * Paging filter passed to selectUserGroupOrderByParam, selecting a user's group orders by order
 * status.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class GroupPurchaseOrderListParam extends PageParam {
    private Long userId;
    private Integer orderStatus;
}
