/*
 * Carries a group order after cancellation together with the original CancelOrderParam. skip is a
 * primitive boolean, so it is false unless a step sets it.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class AfterCancelParam {
    private boolean skip;
    private GroupOrderInfo orderInfo;
    private CancelOrderParam param;
}
