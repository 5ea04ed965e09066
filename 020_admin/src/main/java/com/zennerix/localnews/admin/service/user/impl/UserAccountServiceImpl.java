/*
 * Passes a cash flow query for one user, with its page and optional type, to
 * UserAccountIntegrationService and returns that page as it is.
 */
package com.zennerix.localnews.admin.service.user.impl;

import com.zennerix.localnews.admin.integration.UserAccountIntegrationService;
import com.zennerix.localnews.admin.param.UserCashFlowParam;
import com.zennerix.localnews.admin.service.user.UserAccountService;
import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A user's cash flow, as the user service keeps it.
 */
@Service("adminUserAccountServiceImpl")
public class UserAccountServiceImpl implements UserAccountService {

    @Autowired
    private UserAccountIntegrationService userAccountIntegrationService;

    @Override
    public PageWarper<AccountCashFlowDTO> getCashFlow(UserCashFlowParam param) {
        // The param's fields are unpacked in the order userId, pageNum, pageSize, type. None of
        // them is checked or given a default here.
        return userAccountIntegrationService.getCashFlow(param.getUserId(), param.getPageNum(), param.getPageSize(), param.getType());
    }
}
