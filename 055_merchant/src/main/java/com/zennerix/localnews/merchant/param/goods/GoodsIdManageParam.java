/*
 * Serializable pair of a goods id and a user id. GoodsIdManageParamFail holds the same two ids
 * plus a remark.
 */
package com.zennerix.localnews.merchant.param.goods;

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
public class GoodsIdManageParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long goodsId;

    private Long userId;

}
