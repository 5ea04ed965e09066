/*
 * Wraps UserAccountFeignService so that callers get plain booleans or a nullable balance instead
 * of HTTP responses and exceptions. Every method catches any Exception, logs the request (params
 * serialised as JSON) and returns its failure value.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.facade.UserAccountFeignService;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.param.CashAccountParam;
import com.zennerix.localnews.market.param.GoldAccountParam;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

import java.util.Objects;

/**
 * 用户现金账户操作
 */
@Component("marketUserAccountIntegrationService")
public class UserAccountIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserAccountIntegrationService.class);

    private final UserAccountFeignService userAccountFeignService;

    public UserAccountIntegrationService(UserAccountFeignService userAccountFeignService) {
        this.userAccountFeignService = userAccountFeignService;
    }

    /**
     * 修改账户金额并记录流水
     */
    public Boolean cashAccount(AccountCashParam param) {
        // Success needs a non-null response whose body is exactly TRUE. A FALSE or null body, or a
        // call that throws, gives false.
        try {
            ResponseEntity<Boolean> response = userAccountFeignService.addCash(param);
            return Objects.nonNull(response) && Boolean.TRUE.equals(response.getBody());
        } catch (Exception e) {
            log.error("修改用户账户金额失败, param: {}", JSON.toJSONString(param), e);
        }
        return false;
    }

    /**
     * 现金账户处理
     */
    public boolean cashAccountOperation(CashAccountParam param) {
        // Success is judged only by a 2xx status code, and the body is ignored. A null response or
        // an exception gives false.
        try {
            ResponseEntity<Object> response = userAccountFeignService.cashAccountOperation(param);
            return Objects.nonNull(response) && response.getStatusCode().is2xxSuccessful();
        } catch (Exception e) {
            log.error("现金账户处理失败, param: {}", JSON.toJSONString(param), e);
        }
        return false;
    }

    /**
     * 用户可用金币（小红花）余额；查询失败时返回 null
     */
    public Integer getUserUsableGold(Long userId) {
        // null means the balance is unknown, because of a null response, a null body or an
        // exception. Callers must keep this apart from a real balance of 0.
        try {
            ResponseEntity<Integer> response = userAccountFeignService.getUserUsableGold(userId);
            return Objects.isNull(response) ? null : response.getBody();
        } catch (Exception e) {
            log.error("查询用户可用金币失败, userId: {}", userId, e);
        }
        return null;
    }

    /**
     * 修改用户金币账户并记录流水
     */
    public boolean addGold(GoldAccountParam param) {
        try {
            // Same success rule as cashAccount: only a non-null response with a TRUE body counts.
            ResponseEntity<Boolean> response = userAccountFeignService.addGold(param);
            return Objects.nonNull(response) && Boolean.TRUE.equals(response.getBody());
        } catch (Exception e) {
            log.error("修改用户金币失败, param: {}", JSON.toJSONString(param), e);
        }
        return false;
    }
}
