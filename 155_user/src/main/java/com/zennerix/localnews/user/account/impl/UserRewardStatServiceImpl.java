/*
 * Answers the gold pages from UserAccountService and GoldFlowService, and wraps each answer in a
 * success Json from ResultUtil. Usable gold and yesterday's gold both read as zero when they are
 * null.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.account.GoldFlowService;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.account.UserRewardStatService;
import com.zennerix.localnews.user.vo.GoldInfoModel;
import com.zennerix.localnews.user.vo.MyGold;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserRewardStatService has no implementation in the code this build was made from. The gold pages are read
 * from the user's account (usable gold) and gold flows; updateRewardByType fails with
 * UnsupportedOperationException naming itself.
 */
@Service("userModuleUserRewardStatServiceImpl")
public class UserRewardStatServiceImpl implements UserRewardStatService {

    @Resource
    private UserAccountService userAccountService;

    @Resource
    private GoldFlowService goldFlowService;

    @Override
    public void updateRewardByType(Long uid, Byte rewardType, BigDecimal amount) {
        throw new UnsupportedOperationException("UserRewardStatService.updateRewardByType is not implemented in this build");
    }

    @Override
    public Json<GoldInfoModel> myGoldStat(Long userId) {
        // Read up front so that a null can be replaced by zero before the model is built.
        BigDecimal yesterday = goldFlowService.getYesterdayGold(userId);
        // GoldInfoModel takes usable gold, then yesterday's gold, then the flow list exactly as
        // GoldFlowService returns it.
        return ResultUtil.genSuccessResult(new GoldInfoModel(usableGold(userId),
                yesterday == null ? BigDecimal.ZERO : yesterday, goldFlowService.listGoldFlow(userId)));
    }

    @Override
    public Json<MyGold> myGoldDetail(Long userId) {
        MyGold myGold = new MyGold();
        // totalGold is filled from usable gold; for example, usable 40 shows 40.
        myGold.setTotalGold(usableGold(userId));
        return ResultUtil.genSuccessResult(myGold);
    }

    private BigDecimal usableGold(Long userId) {
        Integer gold = userAccountService.getUserUsableGold(userId);
        // A null gold becomes 0, so both pages always show a number.
        return BigDecimal.valueOf(gold == null ? 0 : gold);
    }
}
