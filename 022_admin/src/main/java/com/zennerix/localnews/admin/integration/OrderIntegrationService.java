/*
 * Forwards a rebate-upgrade request to the order service and returns the Message from the response
 * body. Any exception from the call is logged with the user id and replaced by a failed Message
 * with a fixed text.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.facade.OrderFeignService;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminOrderIntegrationService")
public class OrderIntegrationService extends BaseService {

    @Autowired
    private OrderFeignService orderFeignService;

    public Message rebateUp(RebateUpParam param) {
        try {
            // A null response from the client throws here, so it is handled by the catch below
            // like any other exception.
            return orderFeignService.rebateUp(param).getBody();
        } catch (Exception ex) {
            logger.error("升级达人收益信息失败, userId: {}", param.getUserId(), ex);
            // The text reads "failed to upgrade talent earnings info". It differs from the
            // fallback factory's text, so the two failure paths can be told apart.
            return Message.build(false, "升级达人收益信息失败");
        }
    }
}
