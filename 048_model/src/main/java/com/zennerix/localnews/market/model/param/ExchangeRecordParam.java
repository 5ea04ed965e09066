package com.zennerix.localnews.market.model.param;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 兑换记录查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExchangeRecordParam extends com.zennerix.newidea.component.vo.PageParam {
    private Long userId;
}
