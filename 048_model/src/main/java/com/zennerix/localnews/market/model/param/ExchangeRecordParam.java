/*
 * Paged query for one user's exchange records, keyed by userId; equals and hashCode ignore the
 * inherited paging fields.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.newidea.component.vo.PageParam;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 兑换记录查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExchangeRecordParam extends PageParam {
    private Long userId;
}
