/*
 * Declares a Feign client that asks the localnews service about a withdrawal. The fields of a
 * WithdrawFlow are sent as GET query parameters, and the reply comes back wrapped as a Message.
 */
package com.zennerix.localnews.quartz.facade;

import com.zennerix.localnews.quartz.facade.fallback.WithdrawFallbackFactory;
import com.zennerix.localnews.quartz.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(value = "localnews", fallbackFactory = WithdrawFallbackFactory.class)
public interface WithdrawFeignService {

    /**
     * 查询提现结果
     *
     * @param withdrawFlow the withdraw flow
     * @return message response entity
     */
    @GetMapping(value = "/facade/withdraw/manage")
    ResponseEntity<Message> queryWithdraw(@SpringQueryMap WithdrawFlow withdrawFlow);
}
