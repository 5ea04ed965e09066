/*
 * Paging filter passed to merchantOrderList, selecting one merchant's orders by status.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MerchantH5OrderParam extends PageParam {
    private Long merchantId;
    private Integer orderStatus;
}
