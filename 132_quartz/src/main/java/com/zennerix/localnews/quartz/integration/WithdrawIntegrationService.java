/*
 * Lets quartz jobs trigger a remote withdrawal query through WithdrawFeignService.
 */
package com.zennerix.localnews.quartz.integration;

import com.zennerix.localnews.quartz.facade.WithdrawFeignService;
import com.zennerix.localnews.quartz.vo.WithdrawFlow;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("quartzWithdrawIntegrationService")
public class WithdrawIntegrationService {

    @Autowired
    private WithdrawFeignService withdrawFeignService;


    public void queryWithdraw(WithdrawFlow withdrawFlow) {
        // The returned ResponseEntity is dropped, so callers learn nothing about the result.
        withdrawFeignService.queryWithdraw(withdrawFlow);
    }
}
