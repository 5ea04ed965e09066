/*
 * Describes one goods specification with price and original price, stock and sale counts, sort
 * order, a max buy number, and total, team, big, mid and little talent commissions, with all money
 * as BigDecimal.
 */
package com.zennerix.localnews.merchant.entity.goods;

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
public class MerchantGoodsSpecs implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal price;

    private BigDecimal teamCommission;

    private BigDecimal originalPrice;

    /**
     * num and totalNum are both Integer but far apart in field order, so the builder is the
     * clearer way to set them.
     */
    private Integer num;

    private Long id;

    private BigDecimal bigTalentCommission;

    private Integer totalNum;

    private BigDecimal totalCommission;

    private Integer sort;

    private BigDecimal midTalentCommission;

    private Integer maxBuyNum;

    private BigDecimal littleTalentCommission;

    private String goodsName;

    private Long goodsId;

    private Date createTime;

    private Integer baseSellNum;

}
