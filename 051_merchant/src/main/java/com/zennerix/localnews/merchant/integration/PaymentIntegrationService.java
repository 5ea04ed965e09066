/*
 * Wraps the payment-side Feign clients for the merchant module: it looks up a user's bound
 * withdrawal account, requests a merchant payout and creates a payment order. The account lookup
 * and the payout catch every exception and turn a failure into null or a failed Message. Order
 * creation has no such handling, so exceptions and null responses reach the caller.
 */
package com.zennerix.localnews.merchant.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.localnews.merchant.dto.order.PaymentOrderDTO;
import com.zennerix.localnews.merchant.facade.PaymentAccountService;
import com.zennerix.localnews.merchant.facade.PaymentInfoFeignService;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFacadeParam;
import com.zennerix.localnews.merchant.param.order.UserOrderParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 微信/支付宝账号相关服务
 *
 */
@Service
public class PaymentIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(PaymentIntegrationService.class);

    @Resource
    private PaymentAccountService paymentAccountService;
    @Resource
    private PaymentInfoFeignService paymentInfoFeignService;

    /**
     * 获取绑定的提现账号
     *
     * @param userId
     * @return
     */
    public WithdrawAccountVO getPaymentAccount(Long userId) {
        try {
            // The first argument is always the constant (byte) 1, whichever user is looked up.
            ResponseEntity<WithdrawAccountVO> responseEntity = paymentAccountService.paymentAccount((byte) 1, userId);
            // A null response or a null body yields null, the same result as a thrown exception,
            // so callers must null-check and cannot tell a missing account from a failed call.
            if (!Objects.nonNull(responseEntity) || !Objects.nonNull(responseEntity.getBody())) {
                return null;
            }
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取绑定的支付宝信息失败 userId: {} ", userId, e);
        }
        return null;
    }

    /**
     * 商户转账
     * @param param
     * @return
     */
    public Message merchantWithdraw(MerchantWithdrawFacadeParam param){
      try {
        ResponseEntity<Message> messageResponseEntity = paymentAccountService.merchantWithdraw(param);
        // Only a non-null response with a non-null body is returned unchanged; a null response or
        // an empty body falls through to the generic failure Message below.
        if (Objects.nonNull(messageResponseEntity) && Objects.nonNull(messageResponseEntity.getBody())){
          return messageResponseEntity.getBody();
        }
      } catch (Exception e){
        log.error("调用第三方打款失败, 请求参数: {} ", JSON.toJSONString(param), e);
      }
      return Message.build(false, "调用第三方打款失败");
    }

  /**
   * 创建订单
   * @param param
   * @return
   */
  public PaymentOrderDTO orderCreate(UserOrderParam param) {
    // Unlike the methods above, exceptions from the Feign call propagate, and a null response from
    // orderCreate would throw NullPointerException here.
    return paymentInfoFeignService.orderCreate(param).getResult();
  }
}
