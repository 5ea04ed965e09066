package com.zennerix.localnews.merchant.service.goods.memberDay.specs;

import com.zennerix.localnews.merchant.dto.manege.MemberDayGoodsSpecsManageDTO;

import java.util.List;

/**
 * 会员日 商品specs
 */
public interface MemberDaySpecsService {

    /**
     * 管理端规格列表
     */
    List<MemberDayGoodsSpecsManageDTO> manageGoodsSpecsList(Long goodsId);
}
