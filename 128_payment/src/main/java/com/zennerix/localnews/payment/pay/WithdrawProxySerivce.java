/*
 * Routes payout requests to the WithdrawService registered for a withdrawal type, using an EnumMap
 * built once at construction. User payouts and payout queries take the type from the withdraw
 * flow, while merchant payouts take it from the request and fall back to ALI_WITHDRAW. An
 * unmatched type yields a failed Message instead of an exception.
 */
package com.zennerix.localnews.payment.pay;

import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.param.MerchantWithdrawParam;
import com.zennerix.localnews.payment.service.WithdrawService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.springframework.stereotype.Component;

/**
 * 提现代理服务：按提现方式找到对应的 {@link WithdrawService}
 */
@Component
public class WithdrawProxySerivce {

    private final Map<WithdrawTypeEnum, WithdrawService> withdrawServiceMap = new EnumMap<>(WithdrawTypeEnum.class);

    public WithdrawProxySerivce(List<WithdrawService> withdrawServices) {
        // Services that report a null type are left out, and for a repeated type the last one in
        // the list wins.
        withdrawServices.stream()
                .filter(service -> service.support() != null)
                .forEach(service -> withdrawServiceMap.put(service.support(), service));
    }

    /**
     * 用户提现打款，提现方式取自提现流水
     */
    public Message withdraw(WithdrawFlow withdrawFlow) {
        return withWithdrawService(withdrawFlow, WithdrawService::withdraw);
    }

    /**
     * 查询用户提现打款结果，提现方式取自提现流水
     */
    public Message queryWithdraw(WithdrawFlow withdrawFlow) {
        return withWithdrawService(withdrawFlow, WithdrawService::queryWithdraw);
    }

    private Message withWithdrawService(WithdrawFlow withdrawFlow, BiFunction<WithdrawService, WithdrawFlow, Message> action) {
        // EnumMap.get returns null for a null key, so a flow type that resolves to no constant
        // ends in the same failure as a type with no registered service.
        WithdrawService service = withdrawServiceMap.get(WithdrawTypeEnum.getByType(withdrawFlow.getWithdrawType()));
        if (service == null) {
            return Message.build(false, "不支持的提现方式");
        }
        return action.apply(service, withdrawFlow);
    }

    /**
     * 商户提现打款，未指定打款渠道时使用支付宝
     */
    public Message merchantWithdraw(MerchantWithdrawParam param) {
        // Example: a null withdrawType selects ALI_WITHDRAW; if no service is registered for it,
        // the unsupported message is returned.
        WithdrawTypeEnum type = param.getWithdrawType() == null
                ? WithdrawTypeEnum.ALI_WITHDRAW : WithdrawTypeEnum.getByType(param.getWithdrawType());
        WithdrawService service = type == null ? null : withdrawServiceMap.get(type);
        if (service == null) {
            return Message.build(false, "不支持的提现方式");
        }
        return service.merchantWithdraw(param);
    }
}
