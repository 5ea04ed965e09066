/*
 * Serializable row for a merchant goods list: ids, images, stock and sales counts, prices with VIP
 * and discount variants, and poster state. Lombok generates accessors, builder and constructors;
 * amounts are BigDecimal and counts are boxed Integers, so nulls must be handled before
 * arithmetic.
 */
package com.zennerix.localnews.merchant.vo.goods;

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
public class MerchantGoodsListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long goodsId;

    private String headPics;

    private String img;

    private Integer totalNum;

    private Integer num;

    private Integer saleNum;

    private BigDecimal price;

    private BigDecimal originalPrice;

    private Integer vipDiscount;

    private BigDecimal vipPrice;

    private BigDecimal discount;

    private Integer posterStatus;

    private String posterUrl;

}
