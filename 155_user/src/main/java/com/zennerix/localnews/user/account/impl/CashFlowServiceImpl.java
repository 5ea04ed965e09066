package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.CashFlowService;

import org.springframework.stereotype.Service;

/**
 * CashFlowService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleCashFlowServiceImpl")
public class CashFlowServiceImpl implements CashFlowService {

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.UserDayCashDTO> getRecentSevenDayCashFlowByUser(java.lang.Long arg0) {
        throw new UnsupportedOperationException("CashFlowService.getRecentSevenDayCashFlowByUser is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.CashFlowDTO> getUserAllCashFlow(com.zennerix.localnews.user.param.CashFlowParam arg0) {
        throw new UnsupportedOperationException("CashFlowService.getUserAllCashFlow is not implemented in this build");
    }

    @Override
    public int addCashFlow(com.zennerix.localnews.user.vo.CashFlow arg0) {
        throw new UnsupportedOperationException("CashFlowService.addCashFlow is not implemented in this build");
    }

    @Override
    public java.math.BigDecimal getMySelfBounty(java.lang.Long arg0) {
        throw new UnsupportedOperationException("CashFlowService.getMySelfBounty is not implemented in this build");
    }

    @Override
    public java.math.BigDecimal getMyRedPacket(java.lang.Long arg0) {
        throw new UnsupportedOperationException("CashFlowService.getMyRedPacket is not implemented in this build");
    }

    @Override
    public boolean enableWithdraw(java.lang.Long arg0) {
        throw new UnsupportedOperationException("CashFlowService.enableWithdraw is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.PageWarper<com.zennerix.localnews.user.dto.AccountCashFlowDTO> queryCashByPage(com.zennerix.localnews.user.param.AccountCashFlowPageParam arg0) {
        throw new UnsupportedOperationException("CashFlowService.queryCashByPage is not implemented in this build");
    }
}
