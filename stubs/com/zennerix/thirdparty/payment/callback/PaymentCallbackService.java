// Stand-in for the maker's payment component callback (thirdparty): a business registers one under support() and the
// payment service calls it to pre-check an order and report its outcome. No payment service runs here, so only the
// program's own code or a test calls it.
package com.zennerix.thirdparty.payment.callback;

import com.zennerix.thirdparty.payment.bo.PreCheckResultBO;

public interface PaymentCallbackService {

    PreCheckResultBO checkRepeat(String bizId);

    void paymentSuccess(String bizId);

    void paymentFail(String bizId, String errorMessage);

    String support();
}
