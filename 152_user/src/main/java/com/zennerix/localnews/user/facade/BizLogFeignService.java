/*
 * Feign client for the localnews service's business-log endpoints. Each method POSTs one tracking
 * event: registration, login, gender change, area change or a successful invite, and the generic
 * point method at the end covers any other event. Every method returns void, so callers get no
 * result back, and a failed call is handled by the fallback that BizLogFallbackFactory builds.
 * Scalar arguments travel as query parameters. platform is optional in every method and is the
 * only optional parameter of newUser, so Feign leaves it out of the query string when it is null.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.user.facade.fallback.BizLogFallbackFactory;

import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 日志埋点接口
 */
@FeignClient(value = "localnews", fallbackFactory = BizLogFallbackFactory.class, primary = false)
public interface BizLogFeignService {

	/**
	 * 1-100-1.新用户来源与登陆方式埋点
	 *
	 * @param userId 用户id
	 * @param channel 注册登陆方式
	 * @param token 友盟推送token
	 * @param amount 推广的收益
	 * @param registerChannel 具体注册渠道
	 */
	@PostMapping("facade/biz/log/register")
	void newUser(@RequestParam("userId") Long userId,
			@RequestParam("channel") String channel,
			@RequestParam("token") String token,
			@RequestParam(value = "amount") BigDecimal amount,
			@RequestParam(value = "registerChannel") String registerChannel,
            @RequestParam(value = "rid") String rid,
            @RequestParam(value = "platform", required = false) Integer platform);

	/**
	 *1-100-2.用户启动/登录打点
	 */
	@PostMapping("facade/biz/log/login")
	void login(@RequestParam(value = "userId") Long userId,
               @RequestParam(value = "platform", required = false) Integer platform);

	/**
	 *1-100-3.更改性别打点
	 */
	@PostMapping("facade/biz/log/changeGender")
	void changeGender(@RequestParam(value = "userId") Long userId,@RequestParam("sex") int sex,
                      @RequestParam(value = "platform", required = false) Integer platform);

	/**
	 *1-100-4.更换用户地域打点
	 */
	@PostMapping("facade/biz/log/changeArea")
	void changeArea(@RequestParam(value = "userId") Long userId,@RequestParam("areaCode") String areaCode,
                    @RequestParam(value = "platform", required = false) Integer platform);

	/**
	 *1-100-5.邀请好友入会成功打点
	 */
	@PostMapping("facade/biz/log/inviteSuccessed")
	void inviteSuccessed(@RequestParam(value = "userId") Long userId,@RequestParam(value = "invitedUserId") Long invitedUserId,
                         @RequestParam(value = "platform", required = false) Integer platform);

    /**
     * Generic tracking point. The whole PointReportParam, including the event value, is serialized
     * as the JSON request body. A new kind of event therefore needs new contents in the param
     * rather than a new method in this interface.
     */
    @ApiOperation(value = "1-100-11 通用日志埋点", notes = "参数为对应埋点需要的参数，包括事件值等."
            + "后续再有埋点需求，使用通用埋点， "
            + "不进行单独定义。埋点具体需要的参数，由调用服务的Integration进行封装")
    @PostMapping("/facade/biz/log/point")
    void point(@RequestBody PointReportParam param);

}
