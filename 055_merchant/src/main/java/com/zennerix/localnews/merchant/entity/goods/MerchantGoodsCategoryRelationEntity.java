/*
 * Links a goods id to a category placement with type and sub-type codes, an order value, an
 * extData string, a source goods id, an operator type and a status.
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
public class MerchantGoodsCategoryRelationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer type;

    private Long goodsId;

    private Long id;

    private Integer order;

    private String extData;

    private Integer subType;

    /**
     * goodsId and sourceGoodsId are both Long, so positional construction must not mix them up.
     */
    private Long sourceGoodsId;

    private Integer operatorType;

    private Integer status;

}
