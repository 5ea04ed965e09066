/*
 * Paged cash flow filter for one user; PageParam supplies the paging that PageHelper.startPage
 * reads, and equality includes it.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The user whose cash flow is listed, and the flow type.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserCashFlowParam extends PageParam {
    private Long userId;
    private Integer type;
}
