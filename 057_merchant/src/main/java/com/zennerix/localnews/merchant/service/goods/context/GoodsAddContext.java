/*
 * Bundles the inputs for adding goods into one Lombok holder; code outside the package builds it
 * with the builder or with the no-args constructor and setters.
 */
package com.zennerix.localnews.merchant.service.goods.context;

import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 入参
 */
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
public class GoodsAddContext {
    private GoodsCreateParam goodsCreateParam;
    private MerchantGoodsVo merchantGoodsVo;
    private MemberDayGoodsCreateParam memberDayGoodsCreateParam;
    /**
     * A boxed Integer, so it stays null when the builder never sets it.
     */
    private Integer categoryType;

}
