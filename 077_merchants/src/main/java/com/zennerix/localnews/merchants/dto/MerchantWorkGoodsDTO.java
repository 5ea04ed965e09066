/*
 * One goods item with three BigDecimal prices (price, originalPrice, vipPrice) and an Integer
 * vipDiscount. Nothing here derives vipPrice from the others, so each is set on its own. Lombok
 * adds accessors, builder and constructors.
 */
package com.zennerix.localnews.merchants.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MerchantWorkGoodsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal vipPrice;

    private Long goodsId;

    private String name;

    private BigDecimal originalPrice;

    private BigDecimal price;

    private Integer vipDiscount;

}
