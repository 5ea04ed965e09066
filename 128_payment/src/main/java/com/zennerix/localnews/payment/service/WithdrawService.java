package com.zennerix.localnews.payment.service;

import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.param.MerchantWithdrawParam;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

/**
 * 访问第三方提现（企业付款）服务的接口，每种提现方式一个实现
 */
public interface WithdrawService {

    /**
     * 当前实现支持的提现方式
     */
    WithdrawTypeEnum support();

    /**
     * 用户提现打款
     */
    Message withdraw(WithdrawFlow withdrawFlow);

    /**
     * 商户提现打款
     */
    Message merchantWithdraw(MerchantWithdrawParam param);

    /**
     * 查询提现打款结果
     */
    Message queryWithdraw(WithdrawFlow withdrawFlow);

    /**
     * 第三方回调
     */
    String callback(String data);
}
