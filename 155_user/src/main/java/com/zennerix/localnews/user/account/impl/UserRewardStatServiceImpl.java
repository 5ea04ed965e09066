package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.UserRewardStatService;

import org.springframework.stereotype.Service;

/**
 * UserRewardStatService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserRewardStatServiceImpl")
public class UserRewardStatServiceImpl implements UserRewardStatService {

    @Override
    public void updateRewardByType(java.lang.Long arg0, java.lang.Byte arg1, java.math.BigDecimal arg2) {
        throw new UnsupportedOperationException("UserRewardStatService.updateRewardByType is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.common.vo.Json<com.zennerix.localnews.user.vo.GoldInfoModel> myGoldStat(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserRewardStatService.myGoldStat is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.common.vo.Json<com.zennerix.localnews.user.vo.MyGold> myGoldDetail(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserRewardStatService.myGoldDetail is not implemented in this build");
    }
}
