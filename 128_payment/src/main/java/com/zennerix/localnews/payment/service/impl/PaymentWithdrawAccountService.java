package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.payment.param.AlipayAccountBindingParam;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.newidea.component.vo.Message;

import java.util.Optional;

/**
 * Description: 提现账户相关服务接口
 */
public interface PaymentWithdrawAccountService {
    /**
     * 绑定或更换支付宝
     *
     * @param params-必传
     */
    Message bindOrUpdateAlipayAccount(AlipayAccountBindingParam params);

    /**
     * 获取绑定的账户
     *
     * @param accountType-必传
     * @param userId-必传
     */
    Optional<WithdrawAccountVO> getPaymentAccount(Byte accountType, Long userId);
}
