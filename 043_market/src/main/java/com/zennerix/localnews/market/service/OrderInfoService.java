/*
 * Declares order lookups: a verification code by order number and an OrderInfo by order id.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.vo.VerificationCodeVO;

public interface OrderInfoService {

    /**
     * 根据订单号、获取核销码
     */
    VerificationCodeVO getVerificationCodeByOrderNo(String orderNo);

    OrderInfo getSomeInfoById(Long orderId);
}
