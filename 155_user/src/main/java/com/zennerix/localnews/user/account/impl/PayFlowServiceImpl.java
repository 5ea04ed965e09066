/*
 * Applies one gold change to the account and books it in pay_flow within a single transaction.
 * Because rollbackFor covers every Exception, checked ones included, a failing insert undoes both
 * balance updates.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.PayFlowService;
import com.zennerix.localnews.user.domain.PayFlowMapper;
import com.zennerix.localnews.user.domain.UserAccountMapper;
import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.PayFlow;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * PayFlowService has no implementation in the code this build was made from. The gold is added to or taken
 * from the user's usable gold (an addition counts into the total gold too) and booked as a flow in pay_flow.
 */
@Service("userModulePayFlowServiceImpl")
public class PayFlowServiceImpl implements PayFlowService {

    @Resource
    private UserAccountMapper userAccountMapper;

    @Resource
    private PayFlowMapper payFlowMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modifyAccountFlowAndStatByGold(PayFlow payFlow, BigDecimal gold, boolean isAdd) {
        // The fraction is dropped before the sign is applied: gold 12.9 with isAdd false gives
        // -12.
        int amount = isAdd ? gold.intValue() : -gold.intValue();
        userAccountMapper.addUserUsableGold(payFlow.getUserId(), amount);
        if (isAdd) {
            userAccountMapper.addUserTotalGold(payFlow.getUserId(), amount);
        }
        // The flow stores the signed whole amount, so a deduction appears as a negative value.
        payFlow.setAmount(BigDecimal.valueOf(amount));
        payFlowMapper.insert(payFlow);
    }

    @Override
    public List<FlowDetail> listPayFlowToday(Long uid, byte status) {
        // Passes straight through to the mapper's query for today, filtered by user and status.
        return payFlowMapper.listToday(uid, status);
    }
}
