/*
 * Payment request data for one order: the payer, payType, orderType, orderSn and amount, plus
 * requestIp, returnUrl and paymentTitle for the payment call. merchantId and srcApp tag the
 * source. equals leaves out the BasicParam fields.
 */
package com.zennerix.localnews.market.model.param.order;

import com.zennerix.newidea.component.vo.BasicParam;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UserOrderParam extends BasicParam {
    private Long userId;
    private Byte payType;
    private String orderType;
    private String orderSn;
    private String wechatCode;
    private BigDecimal amount;
    private String requestIp;
    private String returnUrl;
    private String paymentTitle;
    private Long merchantId;
    private String srcApp;
}
