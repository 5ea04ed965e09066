/*
 * Exposes the mall endpoints at the fixed /api/market path, which has no version segment. It
 * covers commodity paging, exchanging a commodity, exchange records, carousel data and the gold
 * exchange rate. Four handlers delegate to MarketService, while the rate is read straight from
 * MarketProperties without a service call.
 */
package com.zennerix.localnews.market.controller;

import com.zennerix.localnews.market.config.MarketProperties;
import com.zennerix.localnews.market.model.dto.ExchangeRecordDTO;
import com.zennerix.localnews.market.model.dto.ExchangeRoundInfoDTO;
import com.zennerix.localnews.market.model.dto.MarketCommodityDTO;
import com.zennerix.localnews.market.model.param.ExchangeCommodityParam;
import com.zennerix.localnews.market.model.param.ExchangeRecordParam;
import com.zennerix.localnews.market.service.MarketService;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.BasicParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p> 商城接口 </p>
 *
 */
@Api(tags = "10-01 小红花商城相关",description = "小红花商城相关")
@RestController
@RequestMapping("/api/market")
public class MarketController {

    @Resource
    private MarketService marketService;

    @Resource
    private MarketProperties marketProperties;
    /**
     * 获得所有小红花商城商品列表
     */
    @ApiOperation(value = "10-01-1 获取所有小红花商城商品列表", notes = "获取所有小红花商城商品列表")
    @GetMapping("/commodity/list")
    public ResponseJson<PageWarper<MarketCommodityDTO>> queryCommodityList(PageParam pageParam){
        // PageParam is bound from query parameters, and the PageWarper built by the service is
        // returned untouched.
        return ResponseJson.ok(marketService.getAllCommodityList(pageParam));
    }
    /**
     * 兑换商品
     */
    @ApiOperation(value = "10-01-2 兑换商品", notes = "兑换商品，虚拟商品不需要传地址信息，返回兑换结果信息")
    @GetMapping("/exchangeCommodity")
    public ResponseJson<Message> exchangeCommodity(ExchangeCommodityParam param, BasicParam basicParam, HttpServletRequest request){
        // The exchange runs over GET. The service gets the bound parameters plus two values
        // resolved here before the call: the device id from BasicParam and the client IP from
        // WebUtils.
        return ResponseJson.ok(marketService.exchangeCommodity(param,basicParam.getDevcId(), WebUtils.getIpAddr(request)));
    }

    /**
     * 兑换记录查询
     */
    @ApiOperation(value = "10-01-3 兑换记录查询", notes = "兑换记录查询")
    @GetMapping("/exchangeRecord")
    public ResponseJson<PageWarper<ExchangeRecordDTO>> queryExchangeRecord(ExchangeRecordParam param){
        // No validation is applied to ExchangeRecordParam here; paging and filtering are left to
        // the service.
        return ResponseJson.ok(marketService.getExchangeRecordInfo(param));
    }

    @ApiOperation(value = "10-01-4 轮播信息接口", notes = "轮播信息接口")
    @GetMapping("/queryExchangeRound")
    public ResponseJson<List<ExchangeRoundInfoDTO>> queryExchangeRound(){
        // No request parameters are read; the list comes wholly from the service.
        return ResponseJson.ok(marketService.queryExchangeRound());
    }

    @ApiOperation(value = "10-01-5 金币兑换比率接口", notes = "金币兑换比率接口")
    @GetMapping("/goldRate")
    public ResponseJson<BigDecimal> goldRate(){
        // Returns the BigDecimal held by MarketProperties, so changing the rate means changing
        // configuration, not this handler.
        return ResponseJson.ok(marketProperties.getGoldRate());
    }
}
