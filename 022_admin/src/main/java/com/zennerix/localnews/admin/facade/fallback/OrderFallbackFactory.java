/*
 * Builds the OrderFeignService that Hystrix uses when the rebate-upgrade call fails. It logs the
 * failure and returns HTTP 200 with a failed Message carrying a fixed error text.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.facade.OrderFeignService;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminOrderFallbackFactory")
public class OrderFallbackFactory implements FallbackFactory<OrderFeignService> {

    private static final Logger log = LoggerFactory.getLogger(OrderFallbackFactory.class);

    @Override
    public OrderFeignService create(Throwable throwable) {
        return new OrderFeignService() {
            @Override
            public ResponseEntity<Message> rebateUp(RebateUpParam param) {
                log.error(throwable.getMessage(), JSON.toJSONString(param));
                // The text reads "error upgrading earnings account". It is the same for every
                // cause, so the specific cause can only be found in the log.
                Message failMessage = Message.build(false, "升级收益账户异常");
                return ResponseEntity.ok(failMessage);
            }
        };
    }
}
