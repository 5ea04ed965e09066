/*
 * Carries the inputs for updating goods in one Lombok holder with getters, setters and a builder;
 * its all-args constructor is package-private.
 */
package com.zennerix.localnews.merchant.service.goods.context;

import com.zennerix.localnews.merchant.param.goods.GoodsUpdateManageParam;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsUpdateParam;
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
public class GoodsUpdateContext {
    /**
     * Nothing here requires a field, so any of the three can stay null when the builder leaves it
     * unset.
     */
    private GoodsUpdateParam goodsUpdateParam;
    private GoodsUpdateManageParam goodsUpdateManageParam;
    private MemberDayGoodsUpdateParam memberDayGoodsUpdateParam;
}
