/*
 * Exposes a remote Feign client's account operations as one Spring service: cash and gold credits,
 * drawable and total cash, usable gold, withdrawal updates and the full account record. Every
 * method passes its arguments through unchanged and returns the ResponseEntity body. None of them
 * handles errors, so exceptions from the client reach the caller and a missing body comes back as
 * null.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserAccountDTO;
import com.zennerix.localnews.facade.UserAccountFeignService;
import com.zennerix.localnews.param.AccountCashParam;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserAccountIntegrationService
 **/
@Service
public class UserAccountIntegrationService {

    /**
     * Injected by field, so the bean must be created by Spring; an instance built with new leaves
     * this null and every method would throw NullPointerException.
     */
    @Autowired
    private UserAccountFeignService userAccountFeignService;

    public Boolean addCash(AccountCashParam param) {
        return userAccountFeignService.addCash(param).getBody();
    }

    public BigDecimal getUserDrawableCash(Long userId) {
        return userAccountFeignService.getUserDrawableCash(userId).getBody();
    }

    /**
     * Calls the client's updateUserWithdrawInfo under a different local name, passing amount and
     * withdrawState unchanged and returning the Message body as is.
     */
    public Message updateUserWithdraw(Long userId, BigDecimal amount, Byte withdrawState) {
        return userAccountFeignService.updateUserWithdrawInfo(userId, amount, withdrawState).getBody();
    }

    public Boolean addGold(AccountGoldParam param) {
        return userAccountFeignService.addGold(param).getBody();
    }

    public BigDecimal getUserTotalCash(Long userId) {
        return userAccountFeignService.getUserTotalCash(userId).getBody();
    }

    /**
     * Returns Integer rather than int, so a null body passes through; unboxing it at the caller
     * would throw.
     */
    public Integer getUserUsableGold(Long userId) {
        return userAccountFeignService.getUserUsableGold(userId).getBody();
    }

    /**
     * 获取用户账户信息
     * @param userId
     * @return
     */
    public UserAccountDTO getUserAccount(Long userId) {
        return userAccountFeignService.getUserAccount(userId).getBody();
    }
}
