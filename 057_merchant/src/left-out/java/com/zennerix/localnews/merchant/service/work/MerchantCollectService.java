package com.zennerix.localnews.merchant.service.work;

import com.zennerix.localnews.merchant.dto.MerchantCollectInfoDetailDTO;
import com.zennerix.localnews.merchant.param.CollectMerchantParam;
import com.zennerix.localnews.merchant.param.MerchantCollectListParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 收藏商家信息
 */
public interface MerchantCollectService {


    /**
     * 收藏/取消收藏商家
     *
     * @param collectMerchantParam 收藏参数
     * @return 返回值
     */
    boolean collectMerchant(CollectMerchantParam collectMerchantParam);

    /**
     * 获取收藏列表
     *
     * @param merchantCollectListParam 获取列表参数
     * @return 返回值
     */
    PageWarper<MerchantCollectInfoDetailDTO> getCollectList(MerchantCollectListParam merchantCollectListParam);

    /**
     * 从数据库加载商家收藏信息
     * @param userId 用户 id
     * @return 用户收藏信息
     */
    List<MerchantCollectInfoDetailDTO> loadInfoFromDb(Long userId);
}
