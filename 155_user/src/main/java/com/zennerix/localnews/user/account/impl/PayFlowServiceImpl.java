package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.PayFlowService;

import org.springframework.stereotype.Service;

/**
 * PayFlowService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModulePayFlowServiceImpl")
public class PayFlowServiceImpl implements PayFlowService {

    @Override
    public void modifyAccountFlowAndStatByGold(com.zennerix.localnews.user.vo.PayFlow arg0, java.math.BigDecimal arg1, boolean arg2) {
        throw new UnsupportedOperationException("PayFlowService.modifyAccountFlowAndStatByGold is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.FlowDetail> listPayFlowToday(java.lang.Long arg0, byte arg1) {
        throw new UnsupportedOperationException("PayFlowService.listPayFlowToday is not implemented in this build");
    }
}
