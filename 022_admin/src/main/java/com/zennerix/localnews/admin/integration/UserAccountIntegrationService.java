/*
 * Passes admin requests for adding gold, adding cash and reading a user's paged cash flow to the
 * injected account facade, and returns the body of each response.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.admin.facade.UserAccountFeignService;
import com.zennerix.localnews.admin.param.AccountCashParam;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.vo.PageWarper;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 用户账户模块的接口集成。
 */
@Service("adminUserAccountIntegrationService")
public class UserAccountIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserAccountIntegrationService.class);
    @Resource
    private UserAccountFeignService userAccountFeignService;

    /**
     * 赠送金币
     */
    public Boolean addGold(AccountGoldParam param) {
        // There is no try block here, so any exception thrown by the facade reaches the caller. A
        // response that has no body yields null.
        ResponseEntity<Boolean> booleanResponseEntity = userAccountFeignService.addGold(param);
        return booleanResponseEntity.getBody();
    }

    /**
     * 赠送现金
     */
    public Boolean addCash(AccountCashParam param) {
        // This follows the same pattern as addGold: exceptions from the facade propagate, and the
        // Boolean body is returned as it is.
        ResponseEntity<Boolean> booleanResponseEntity = userAccountFeignService.addCash(param);
        return booleanResponseEntity.getBody();
    }

    /**
     * 查询用户流水
     */
    public PageWarper<AccountCashFlowDTO> getCashFlow(Long userId, Integer pageNum, Integer pageSize, Integer type) {
        // This stays null if the call throws, so on failure callers get null rather than an empty
        // page.
        PageWarper<AccountCashFlowDTO> cashFlowDTO = null;
        try {
            ResponseEntity<PageWarper<AccountCashFlowDTO>> entity = userAccountFeignService.getCashFlow(userId, pageNum, pageSize, type);
            cashFlowDTO = entity.getBody();
        } catch (Exception e) {
            log.error("调用用户账户内部接口失败：userId:{}", userId,e);
        }


        return cashFlowDTO;
    }
}
