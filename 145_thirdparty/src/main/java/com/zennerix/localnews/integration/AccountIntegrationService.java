/*
 * Wraps the account Feign client so that no remote failure reaches the caller. Deduct reports
 * success only when a response arrives with a body equal to true. Confirm and add catch any
 * exception and log the parameter as JSON. The service keeps no state besides the injected client,
 * so concurrent calls share nothing.
 */
package com.zennerix.localnews.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.facade.AccountFacadeFeignService;
import com.zennerix.localnews.param.DeductPointParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 积分商城使用的用户金币账户操作
 */
@Service
public class AccountIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(AccountIntegrationService.class);

    private final AccountFacadeFeignService accountFacadeFeignService;

    public AccountIntegrationService(AccountFacadeFeignService accountFacadeFeignService) {
        this.accountFacadeFeignService = accountFacadeFeignService;
    }

    /**
     * 扣除金币, 调用失败时视为未扣除
     */
    public Boolean deductUserBalance(DeductPointParam param) {
        try {
            ResponseEntity<Boolean> result = accountFacadeFeignService.deductUserBalance(param);
            // Boolean.TRUE.equals treats a null body like false. A null ResponseEntity, a null
            // body and a false body all give false; only a body of true gives true.
            return result != null && Boolean.TRUE.equals(result.getBody());
        } catch (Exception e) {
            // The whole parameter is serialized into the log, so the failed deduction can be
            // traced from its fields.
            log.error("扣除用户金币失败, param: {}", JSON.toJSONString(param), e);
            return false;
        }
    }

    public void deductConfirmUserBalance(DeductPointParam param) {
        try {
            // Nothing is returned, so a caller cannot tell whether the confirm succeeded; an
            // exception only produces the log line below.
            accountFacadeFeignService.deductConfirmUserBalance(param);
        } catch (Exception e) {
            log.error("确认扣除用户金币失败, param: {}", JSON.toJSONString(param), e);
        }
    }

    public void addUserBalance(DeductPointParam param) {
        try {
            // As with confirm, an exception is logged and swallowed, so the caller always returns
            // normally whether or not the balance was added.
            accountFacadeFeignService.addUserBalance(param);
        } catch (Exception e) {
            log.error("增加用户金币失败, param: {}", JSON.toJSONString(param), e);
        }
    }
}
