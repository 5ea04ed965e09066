/*
 * Test endpoints that trigger third-party order retrieval by hand for the card, kfc and oil
 * sources. The first three handlers run the matching acquire task once. The history handlers pull
 * orders for a caller-given time window through the acquire services. The mock handlers drive a
 * simulated order flow through ThirdPartyOrderMockService. Every handler returns an empty OK
 * response after the call returns, and any exception from a task or service propagates unchanged.
 */
package com.zennerix.localnews.market.controller;

import com.zennerix.localnews.market.order.thirdparty.KfcOrderAcquireService;
import com.zennerix.localnews.market.order.thirdparty.OilGroupOrderAcquireService;
import com.zennerix.localnews.market.order.thirdparty.TaoQuanOrderAcquireService;
import com.zennerix.localnews.market.order.thirdparty.ThirdPartyOrderMockService;
import com.zennerix.localnews.market.timer.KfcOrderAcquireTask;
import com.zennerix.localnews.market.timer.OilGroupOrderAcquireTask;
import com.zennerix.localnews.market.timer.Taoquan365OrderAcquireTask;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "10-51 第三方订单测试接口",description = "包含了365淘券、千牛KFC、团油")
@RestController
@RequestMapping("{version}/market/thirdPartyOrder")
public class OrderTaskController {

    /**
     * Task beans whose execute method is called directly, once per request, instead of waiting for
     * a schedule.
     */
    @Autowired
    private Taoquan365OrderAcquireTask taoquan365OrderAcquireTask;
    @Autowired
    private KfcOrderAcquireTask kfcOrderAcquireTask;
    @Autowired
    private OilGroupOrderAcquireTask oilGroupOrderAcquireTask;
    /**
     * The acquire services are used only by the time-range history pulls.
     */
    @Autowired
    private TaoQuanOrderAcquireService taoQuanOrderAcquireService;
    @Autowired
    private KfcOrderAcquireService kfcOrderAcquireService;
    @Autowired
    private OilGroupOrderAcquireService oilGroupOrderAcquireService;
    /**
     * Drives the mock order flows. It takes a user id for card and kfc, but a phone number for
     * oil.
     */
    @Autowired
    private ThirdPartyOrderMockService thirdPartyOrderMockService;

    @GetMapping("/card")
    @ApiOperation(value = "10-51-1 测试执行一次365淘券定时任务", notes = "")
    public ResponseJson card() {
        // Runs synchronously, so the response is sent only after execute returns.
        taoquan365OrderAcquireTask.execute("");
        // Nothing from the task is carried back, so the client always gets an empty OK unless an
        // exception escapes.
        return ResponseJson.ok().build();
    }

    @GetMapping("/kfc")
    @ApiOperation(value = "10-51-2 测试执行一次千牛KFC定时任务", notes = "")
    public ResponseJson kfc() {
        kfcOrderAcquireTask.execute("");
        return ResponseJson.ok().build();
    }

    @GetMapping("/oil")
    @ApiOperation(value = "10-51-3 测试执行一次团油定时任务", notes = "")
    public ResponseJson oil() {
        // The same single synchronous run as card, for the oil task.
        oilGroupOrderAcquireTask.execute("");
        return ResponseJson.ok().build();
    }

    /**
     * The format in these descriptions is documentation only. No parsing or range check happens in
     * this class.
     */
    @ApiImplicitParams({
            @ApiImplicitParam(name ="startTime",value = "开始时间（yyyy-MM-dd HH:mm:ss）",required = true),
            @ApiImplicitParam(name ="endTime",value = "结束时间（yyyy-MM-dd HH:mm:ss）",required = true)
    })
    @ApiOperation(value = "10-51-4 测试拉取365淘券历史订单", notes = "")
    @GetMapping("/card/history")
    public ResponseJson getCardOrderByTimeRange(String startTime, String endTime) {
        // Both bounds are passed on as raw strings, so a missing parameter reaches the service as
        // null.
        taoQuanOrderAcquireService.handleTaoQuanOrderByTimeRange(startTime, endTime);
        return ResponseJson.ok().build();
    }
    @ApiImplicitParams({
            @ApiImplicitParam(name ="startTime",value = "开始时间（yyyy-MM-dd HH:mm:ss）",required = true),
            @ApiImplicitParam(name ="endTime",value = "结束时间（yyyy-MM-dd HH:mm:ss）",required = true)
    })
    @ApiOperation(value = "10-51-5 测试拉取团油历史订单", notes = "")
    @GetMapping("/oil/history")
    public ResponseJson getOilOrderByTimeRange(String startTime, String endTime) {
        // The same raw-string handoff as the card history pull, applied to oil orders.
        oilGroupOrderAcquireService.handleOilOrderByTimeRange(startTime, endTime);
        return ResponseJson.ok().build();
    }
    @ApiImplicitParams({
            @ApiImplicitParam(name ="startTime",value = "开始时间（yyyy-MM-dd HH:mm:ss）",required = true),
            @ApiImplicitParam(name ="endTime",value = "结束时间（yyyy-MM-dd HH:mm:ss）",required = true)
    })
    @ApiOperation(value = "10-51-6 测试拉取千牛KFC历史订单", notes = "")
    @GetMapping("/kfc/history")
    public ResponseJson getKfcOrderByTimeRange(String startTime, String endTime) {
        kfcOrderAcquireService.handleKfcOrderByTimeRange(startTime, endTime);
        return ResponseJson.ok().build();
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name ="userId",value = "用户id",required = true)
    })
    @ApiOperation(value = "10-51-7 mock365淘券下单流程", notes = "")
    @GetMapping("/card/mock")
    public ResponseJson mockTaoQuanOrder(Long userId) {
        // The parameter is a boxed Long, so a missing userId binds to null and is passed on as is.
        // A non-numeric value fails conversion before this method runs.
        thirdPartyOrderMockService.mockTaoQuanOrder(userId);
        return ResponseJson.ok().build();
    }
    @ApiImplicitParams({
            @ApiImplicitParam(name ="userId",value = "用户id",required = true)
    })
    @ApiOperation(value = "10-51-8 mock KFC下单流程", notes = "")
    @GetMapping("/kfc/mock")
    public ResponseJson mockKfcOrder(Long userId) {
        thirdPartyOrderMockService.mockKfcOrder(userId);
        return ResponseJson.ok().build();
    }
    @ApiImplicitParams({
            @ApiImplicitParam(name ="phone",value = "用户手机号码",required = true)
    })
    @ApiOperation(value = "10-51-9 mock 团油下单流程", notes = "")
    @GetMapping("/oil/mock")
    public ResponseJson mockOilOrder(String phone) {
        // The oil mock is keyed by phone number rather than user id, and the string is forwarded
        // unchecked.
        thirdPartyOrderMockService.mockOilOrder(phone);
        return ResponseJson.ok().build();
    }
}
