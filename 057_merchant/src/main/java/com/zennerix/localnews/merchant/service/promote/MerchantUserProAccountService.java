package com.zennerix.localnews.merchant.service.promote;

import com.zennerix.localnews.merchant.entity.MerchantUserPromotionAccountEntity;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;

/**
 * 商户账户相关的内容
 */
public interface MerchantUserProAccountService {

    /**
     * 获取账户信息
     * @param merchantId
     * @return
     */
    MerchantUserAccountVO getUserProAccount(Long merchantId);

    /**
     * 刷新账户缓存
     * @param merchantId
     */
    void refreshAccount(Long merchantId);

    /**
     * 减账户资金
     * @param accountEntity
     * @return
     */
    int subProAccount(MerchantUserPromotionAccountEntity accountEntity);

    /**
     * 加账户资金
     * @param accountEntity
     * @return
     */
    int addProAccount(MerchantUserPromotionAccountEntity accountEntity);

    /**
     * 初始化历史佣金
     * @param userId
     */
    Boolean initProAccount(Long userId);
}
