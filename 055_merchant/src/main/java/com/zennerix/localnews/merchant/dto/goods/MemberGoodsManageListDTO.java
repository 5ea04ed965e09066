/*
 * Holds one goods management row with id, name, an extData string, counts, sale model, sub-type
 * and prices.
 */
package com.zennerix.localnews.merchant.dto.goods;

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
public class MemberGoodsManageListDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long goodsId;

    private String goodsName;

    private String extData;

    /**
     * totalNum and num are adjacent Integer fields, so their order in the all-args constructor
     * must be kept.
     */
    private Integer totalNum;

    private Integer num;

    private Integer saleModel;

    private Integer subType;

    private BigDecimal price;

    private BigDecimal originalPrice;

}
