/*
 * Service contract for fetching one page of a user account's cash flow records, filtered by the
 * given parameter.
 */
package com.zennerix.localnews.admin.service.user;

import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.admin.param.UserCashFlowParam;
import com.zennerix.newidea.component.vo.PageWarper;

public interface UserAccountService {

    /**
     * 分页获取账户现金流水
     */
    PageWarper<AccountCashFlowDTO> getCashFlow(UserCashFlowParam param);
}
