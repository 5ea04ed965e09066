/*
 * Supplies the fallback for UserAccountFeignService. Every method in the returned implementation
 * first logs the captured cause with its stack trace. The first group then returns a neutral value
 * wrapped in HTTP 200: false for writes, zero for balances, a failed Message, or an empty DTO. The
 * group after the existing comment returns 200 with no body at all, so what a caller reads from
 * getBody() depends on which method it called.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.UserAccountDTO;
import com.zennerix.localnews.facade.UserAccountFeignService;
import com.zennerix.localnews.news.model.param.CashAccountParam;
import com.zennerix.localnews.param.AccountCashParam;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description 用户账户降级适配器
 */
@Component
public class UserAccountFallbackFactory implements FallbackFactory<UserAccountFeignService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserAccountFallbackFactory.class);

    @Override
    public UserAccountFeignService create(final Throwable throwable) {
        // The anonymous class captures the final throwable parameter, so every method logs the
        // cause that create was called with.
        return new UserAccountFeignService() {
            @Override
            public ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam parameter) {
                LOGGER.error(throwable.getMessage(), throwable);
                // A write reported as false with status 200 lets callers treat the outage as a
                // failed operation without seeing an HTTP error.
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<BigDecimal> getUserDrawableCash(Long userId) {
                LOGGER.error(throwable.getMessage(), throwable);
                // A drawable balance of zero during an outage means any check that needs a
                // positive amount fails.
                return ResponseEntity.ok(BigDecimal.ZERO);
            }

            @Override
            public ResponseEntity<Message> updateUserWithdrawInfo(Long userId, BigDecimal cashAmount, Byte withdrawState) {
                LOGGER.error(throwable.getMessage(), throwable);
                // The failure shows only in the Message built with false; the HTTP status is still
                // 200.
                return ResponseEntity.ok(Message.build(false));
            }

            @Override
            public ResponseEntity<Boolean> addGold(AccountGoldParam parameter) {
                LOGGER.error(throwable.getMessage(), throwable);
                // As with addCash, the gold credit is reported as not applied through a false
                // body.
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<BigDecimal> getUserTotalCash(Long userId) {
                LOGGER.error(throwable.getMessage(), throwable);
                // The total cash balance reads as zero while the account service cannot be
                // reached.
                return ResponseEntity.ok(BigDecimal.ZERO);
            }

            @Override
            public ResponseEntity<Integer> getUserUsableGold(Long userId) {
                LOGGER.error(throwable.getMessage(), throwable);
                // Usable gold reads as zero, so spending checks against it fail during the outage.
                return ResponseEntity.ok(0);
            }

            @Override
            public ResponseEntity<UserAccountDTO> getUserAccount(Long userId) {
                LOGGER.error(throwable.getMessage(), throwable);
                // The empty UserAccountDTO has only default field values, so callers must not
                // mistake it for a real, empty account.
                return ResponseEntity.ok(new UserAccountDTO());
            }

            // The members below belong to the account client of the other service version (004);
            // they log the cause and answer an empty 200.
            @Override
            public ResponseEntity<Boolean> cashAccount(AccountCashParam param) {
                LOGGER.error(throwable.getMessage(), throwable);
                // Unlike addCash, this returns no Boolean: getBody() is null, so unboxing it
                // straight into a boolean throws NullPointerException.
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity<Integer> getUsableGold(Long userId) {
                LOGGER.error(throwable.getMessage(), throwable);
                // getBody() is null here, where getUserUsableGold returns 0; callers must
                // null-check before unboxing.
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity<Integer> countGoldByPostId(Long postId, Long userId) {
                LOGGER.error(throwable.getMessage(), throwable);
                // The gold count for the post arrives as a null body, not zero.
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity cashAccountOperation(CashAccountParam param) {
                LOGGER.error(throwable.getMessage(), throwable);
                // The raw ResponseEntity type carries no body type, and the body is null.
                return ResponseEntity.ok().build();
            }
        };
    }
}
