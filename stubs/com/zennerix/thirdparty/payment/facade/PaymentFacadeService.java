// Stand-in for the maker's payment facade (thirdparty): no payment service is reachable here, so a refund is
// never made and every request answers failure.
package com.zennerix.thirdparty.payment.facade;

import com.zennerix.newidea.component.bo.Message;

import org.springframework.stereotype.Component;

@Component
public class PaymentFacadeService {

    public Message applyPaymentRefund(Long orderId, String appName, String reason) {
        return Message.build(false, "退款服务不可用");
    }
}
