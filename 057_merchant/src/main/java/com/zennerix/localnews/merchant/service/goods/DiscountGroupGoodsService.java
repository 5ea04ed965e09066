/*
 * Declares the lookup that turns a discount-group goods query into a list of view objects.
 */
package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.param.goods.activity.DiscountGroupGoodsQueryParam;
import com.zennerix.localnews.merchant.vo.goods.activity.DiscountGroupGoodsVO;

import java.util.List;

public interface DiscountGroupGoodsService {

    List<DiscountGroupGoodsVO> getList(DiscountGroupGoodsQueryParam param);
}
