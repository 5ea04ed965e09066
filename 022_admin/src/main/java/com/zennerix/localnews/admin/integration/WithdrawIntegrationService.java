/*
 * Submits a withdrawal flow to the injected withdraw facade and returns its Message, building a
 * failed Message when the call throws.
 */
package com.zennerix.localnews.admin.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.facade.WithdrawFeignService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service("adminWithdrawIntegrationService")
public class WithdrawIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(WithdrawIntegrationService.class);

    @Autowired
    private WithdrawFeignService withdrawFeignService;

    public Message userWithdraw(WithdrawFlow withdrawFlow) {

        // The guard skips serializing the whole flow to JSON when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("发起提现: {}", JSON.toJSONString(withdrawFlow));
        }

        // This is declared outside the try so the result can still be checked after the catch.
        ResponseEntity<Message> withdraw = null;

        try {
            withdraw = withdrawFeignService.withdraw(withdrawFlow);
        } catch (Exception e) {
            log.error("请求提现接口失败", e);
        }

        // 接口调用失败时返回失败结果
        if (withdraw == null) {
            return Message.build(false);
        }

        // A response that arrives without a body yields null here, not a failed Message.
        return withdraw.getBody();
    }

}
