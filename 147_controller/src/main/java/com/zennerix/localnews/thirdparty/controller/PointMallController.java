/*
 * Serves the points-mall endpoints under api/public/points, and every handler delegates to
 * PointMallService. The public read endpoints return mall items by slot or build jump links, and
 * both wrap their results in the Json envelope. The hidden endpoints read, deduct, confirm-deduct
 * and add a user's coin balance, return the service DTO unwrapped, and log their whole parameter
 * object as JSON before delegating. Two redirect endpoints send the browser straight to the mall
 * home page or to a wheel activity.
 */
package com.zennerix.localnews.thirdparty.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.param.DeductPointParam;
import com.zennerix.localnews.param.StoreNeceParam;
import com.zennerix.localnews.thirdparty.dto.OperateUserPointDTO;
import com.zennerix.localnews.thirdparty.dto.PointMallDTO;
import com.zennerix.localnews.thirdparty.dto.PointStoreBaseDTO;
import com.zennerix.localnews.thirdparty.dto.UserPointDTO;
import com.zennerix.localnews.thirdparty.service.PointMallService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <desc>
 * 积分商城
 * </desc>
 *
 **/
@Api(tags = "3-08 积分商城相关接口", description = "积分商城相关接口操作")
@RestController("thirdpartyPointMallController")
@RequestMapping("api/public/points")
public class PointMallController {

    /**
     * Only the balance endpoints use this logger, to record their incoming parameters.
     */
    private static final Logger log = LoggerFactory.getLogger(PointMallController.class);

    private PointMallService pointMallService;

    @Autowired
    public PointMallController(PointMallService pointMallService) {
        this.pointMallService = pointMallService;
    }

    @ApiOperation(value = "3-08-1 根据栏位获取商品信息", notes = "type: 1:积分商城；2：商品；3：大转盘")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = false),
            @ApiImplicitParam(name = "type", value = "商品栏位", allowableValues = "1, 2, 3",
                    paramType = "path", dataType = "String", required = true)
    })
    @GetMapping("/{type}")
    public Json<List<PointMallDTO>> pointsMallByType(@RequestParam(value = "userId", required = false) Long userId,
                                                     @PathVariable("type") String type) {
        // type stays a String and is passed on as received; the values 1, 2 and 3 are only listed
        // in the Swagger annotation. Spring's matching prefers literal GET paths such as /url and
        // /activeUrl over /{type}, so those words never reach this method as a type.
        return ResultUtil.genSuccessResult(pointMallService.getPointsMallByType(userId, type));
    }

    @ApiOperation(value = "3-08-2 根据id获取跳转链接", notes = "id为0时，生成积分商城首页链接，为1时生成大转盘跳转链接")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "id", value = "商品id", required = true)
    })
    @GetMapping("/{id}/url")
    public Json<String> pointsMallById(@PathVariable("id") Long id, @RequestParam("userId") Long userId) {
        // Both id and userId are required. If userId is absent, Spring rejects the request before
        // the service is called.
        return ResultUtil.genSuccessResult(pointMallService.getPointMallById(id, userId));
    }

    @ApiOperation(value = "3-08-3 用户金币信息", notes = "", hidden = true)
    @RequestMapping(value = "/get/balance", method = {RequestMethod.GET})
    public UserPointDTO userBalance(StoreNeceParam storeNeceParam) {
        // hidden = true keeps the balance endpoints out of the Swagger docs. Their parameters bind
        // from request fields into the param object, and the service DTO is returned as the body
        // without the Json envelope.
        log.info("获取用户金币信息：{}", JSON.toJSONString(storeNeceParam));
        return pointMallService.selectJbBalanceByUserId(storeNeceParam);
    }

    @ApiOperation(value = "3-08-4 扣除用户金币", notes = "", hidden = true)
    @RequestMapping(value = "/deduct/balance", method = {RequestMethod.POST})
    public OperateUserPointDTO deductBalance(DeductPointParam deductPointParam) {
        // The deduct, confirm-deduct and add endpoints all bind the same DeductPointParam and
        // differ only in which service method receives it.
        log.info("扣除用户金币信息：{}", JSON.toJSONString(deductPointParam));
        return pointMallService.deductUserBalance(deductPointParam);
    }

    @ApiOperation(value = "3-08-5 确认扣除用户金币", notes = "", hidden = true)
    @RequestMapping(value = "/confirm/deduct/balance", method = {RequestMethod.POST})
    public PointStoreBaseDTO confirmDeductBalance(DeductPointParam deductPointParam) {
        log.info("确认扣除用户金币信息：{}", JSON.toJSONString(deductPointParam));
        return pointMallService.deductConfirmUserBalance(deductPointParam);
    }

    @ApiOperation(value = "3-08-6 添加用户金币", notes = "", hidden = true)
    @RequestMapping(value = "/balance", method = {RequestMethod.POST})
    public OperateUserPointDTO addUserBalance(DeductPointParam deductPointParam) {
        log.info("增加用户金币信息：{}", JSON.toJSONString(deductPointParam));
        return pointMallService.addUserBalance(deductPointParam);
    }

    @ApiOperation(value = "3-08-7 直接跳转到积分商城", notes = "新增接口")
    @RequestMapping(value = "/url", method = {RequestMethod.GET})
    public void jumpPointMall(@RequestParam("userId") Long userId, HttpServletResponse response) throws IOException {
        // Reuses the link builder with id 0, which the 3-08-2 notes define as the mall home page,
        // and redirects the browser there instead of returning the link.
        response.sendRedirect(pointMallService.getPointMallById(0L, userId));
    }

    @ApiOperation(value = "3-08-8 调转到大转盘活动", notes = "新增接口")
    @RequestMapping(value = "/activeUrl", method = {RequestMethod.GET})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "activeId", value = "转盘活动ID", required = true)
    })
    public void jumpPointMall(@RequestParam("userId") Long userId, @RequestParam("activeId") Long activeId, HttpServletResponse response) throws IOException {
        // This method overloads the home-page jumpPointMall by its parameters only, and each has
        // its own path, so routing is never ambiguous. The service builds the activity URL from
        // userId and activeId, and the browser is redirected to it.
        response.sendRedirect(pointMallService.redirectToActive(userId, activeId));
    }
}
