/*
 * Cancel request for one order number by a user. cancelType is a boxed Integer code and may be
 * null, and equals and hashCode skip the BasicParam fields.
 */
package com.zennerix.localnews.market.model.param.order;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;
import com.zennerix.newidea.component.vo.BasicParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CancelOrderParam extends BasicParam {
    private String orderNo;
    private Long userId;
    private Integer cancelType;
}
