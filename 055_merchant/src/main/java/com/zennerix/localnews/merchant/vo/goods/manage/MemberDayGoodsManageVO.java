/*
 * Serializable row for member-day goods management: sales and stock counts, week name and count,
 * prices, member sub-type name, distribution amount and discount day, with Lombok accessors and
 * builder. Here saleModel is text, while MerchantGoodsVo holds it as an integer.
 */
package com.zennerix.localnews.merchant.vo.goods.manage;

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
public class MemberDayGoodsManageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer saleNum;

    private String weekName;

    private Integer weekCount;

    private String saleModel;

    private BigDecimal price;

    private BigDecimal originalPrice;

    private Integer num;

    private String memberSubTypeName;

    private BigDecimal distributionAmount;

    private String discountDay;

}
