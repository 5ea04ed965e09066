/*
 * Picks the withdraw option a request uses, then checks the amount against the user's drawable
 * cash. A given withdrawId must match a configured option. Without one, the amount is matched to a
 * configured option or wrapped in a new NORMAL option. The chosen option is stored on the context,
 * and the filter fails on the first problem with a user-facing message.
 */
package com.zennerix.localnews.payment.withdraw.filter;

import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.payment.WithdrwaStrategyEnum;
import com.zennerix.localnews.payment.dto.WithdrawOptionDTO;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 基础校验：确定提现选项与金额，金额须大于0且不超过用户可提现金额
 */
@Component
public class BaseWithdrawFilter extends AbstractWithdrawFilter {

    private static final Logger log = LoggerFactory.getLogger(BaseWithdrawFilter.class);

    private final UserAccountIntegrationService userAccountIntegrationService;

    public BaseWithdrawFilter(UserAccountIntegrationService userAccountIntegrationService) {
        this.userAccountIntegrationService = userAccountIntegrationService;
    }

    @Override
    public Message run(WithdrawContext context) {
        if (context.getOriginParam() == null || context.getUserId() == null) {
            return Message.build(false, "提现用户不能为空");
        }
        Long withdrawId = context.getOriginParam().getWithdrawId();
        // withdrawId takes priority; the amount is used to pick an option only when no id is
        // given.
        if (withdrawId != null) {
            // 按提现选项提现：选项须存在于配置中
            Optional<WithdrawOptionDTO> option = withdrawProperties.getWithdrawOptions().stream()
                    .filter(item -> Objects.equals(item.getWithdrawId(), withdrawId))
                    .findFirst();
            // An unknown id fails here instead of falling back to matching by amount.
            if (!option.isPresent()) {
                log.warn("用户[{}]提现选项[{}]不存在", context.getUserId(), withdrawId);
                return Message.build(false, "提现选项不存在");
            }
            context.setWithdrawOption(option.get());
        } else {
            // 按金额提现：有同金额的选项时沿用其提现策略，否则为一般提现
            BigDecimal amount = context.getAmount();
            // compareTo ignores scale, so an amount of 10.00 matches an option of 10, where equals
            // would not. The first matching option wins.
            WithdrawOptionDTO option = withdrawProperties.getWithdrawOptions().stream()
                    .filter(item -> item.getAmount() != null && item.getAmount().compareTo(amount) == 0)
                    .findFirst()
                    .orElseGet(() -> {
                        // The new option is not added to the configured list; it only carries the
                        // amount and the NORMAL strategy.
                        WithdrawOptionDTO normal = new WithdrawOptionDTO();
                        normal.setAmount(amount);
                        normal.setStargy(WithdrwaStrategyEnum.NORMAL.name());
                        return normal;
                    });
            context.setWithdrawOption(option);
        }

        BigDecimal amount = context.getAmount();
        // This check runs after the option is chosen: a null, 0 or -5 amount fails here, while
        // 0.01 passes.
        if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
            return Message.build(false, "提现金额必须大于0");
        }
        BigDecimal drawableCash = userAccountIntegrationService.getUserDrawableCash(context.getUserId());
        // Equal amounts pass: with 5.00 drawable, a request of 5 passes and a request of 5.01
        // fails. A null balance counts as insufficient.
        if (drawableCash == null || drawableCash.compareTo(amount) < 0) {
            log.warn("用户[{}]可提现金额[{}]不足，申请提现[{}]", context.getUserId(), drawableCash, amount);
            return Message.build(false, "可提现金额不足");
        }
        // Reached only when every check above has passed.
        return Message.build();
    }
}
