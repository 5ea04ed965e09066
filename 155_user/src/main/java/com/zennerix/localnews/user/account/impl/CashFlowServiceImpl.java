/*
 * Stores and sums a user's cash flows through CashFlowMapper. A new flow gets an id from
 * BaseService.nextId and the current time only where the caller left them null. Sums are taken per
 * CashFlowTypeEnum name, and withdrawal eligibility comes from the self-bounty sum. Paged queries
 * are wrapped in PageWarper.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.CashFlowService;
import com.zennerix.localnews.user.domain.CashFlowMapper;
import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.user.dto.CashFlowDTO;
import com.zennerix.localnews.user.dto.UserDayCashDTO;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.param.AccountCashFlowPageParam;
import com.zennerix.localnews.user.param.CashFlowParam;
import com.zennerix.localnews.user.vo.CashFlow;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * CashFlowService has no implementation in the code this build was made from. The cash flows of the account
 * actions are kept in user_cash_flow and read back here; getRecentSevenDayCashFlowByUser and getUserAllCashFlow
 * fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleCashFlowServiceImpl")
public class CashFlowServiceImpl extends BaseService implements CashFlowService {

    @Resource
    private CashFlowMapper cashFlowMapper;

    @Override
    public List<UserDayCashDTO> getRecentSevenDayCashFlowByUser(Long uid) {
        throw new UnsupportedOperationException("CashFlowService.getRecentSevenDayCashFlowByUser is not implemented in this build");
    }

    @Override
    public List<CashFlowDTO> getUserAllCashFlow(CashFlowParam cashFlowParam) {
        throw new UnsupportedOperationException("CashFlowService.getUserAllCashFlow is not implemented in this build");
    }

    @Override
    public int addCashFlow(CashFlow cashFlow) {
        // An id supplied by the caller is kept; only a null id is replaced.
        if (cashFlow.getId() == null) {
            cashFlow.setId(nextId());
        }
        // Callers that set their own time, as AbstractCashAccountActionHandler does, keep it.
        if (cashFlow.getCreateTime() == null) {
            cashFlow.setCreateTime(new Date());
        }
        return cashFlowMapper.addCashFlow(cashFlow);
    }

    @Override
    public BigDecimal getMySelfBounty(Long userId) {
        // Types are matched by enum name, so the stored type column must hold the exact constant
        // name that saveFlow writes, such as SELF_BOUNTY.
        return cashFlowMapper.sumByType(userId, CashFlowTypeEnum.SELF_BOUNTY.name());
    }

    @Override
    public BigDecimal getMyRedPacket(Long userId) {
        // Summed the same way as the bounty, by the RED_PACKET constant name.
        return cashFlowMapper.sumByType(userId, CashFlowTypeEnum.RED_PACKET.name());
    }

    /**
     * Withdrawal opens once the user has received the new user bounty.
     */
    @Override
    public boolean enableWithdraw(Long userId) {
        // A sum of 0 or less keeps withdrawal closed. For example, a single bounty of 1.50 gives
        // compareTo 1 and returns true.
        return getMySelfBounty(userId).compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public PageWarper<AccountCashFlowDTO> queryCashByPage(AccountCashFlowPageParam param) {
        // The mapper's result list is wrapped into a PageWarper with no further filtering.
        return new PageWarper<>(cashFlowMapper.queryCashByPage(param));
    }
}
