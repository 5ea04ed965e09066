/*
 * Refund request naming an order by orderNo, with optional sub-order numbers, the requesting
 * userId, and fromAdmin for admin-side calls. equals and hashCode ignore the BasicParam fields.
 */
package com.zennerix.localnews.market.model;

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
public class RefundOrderParam extends BasicParam {
    private String orderNo;
    private List<String> subOrderNos;
    private Long userId;
    private boolean fromAdmin;
}
