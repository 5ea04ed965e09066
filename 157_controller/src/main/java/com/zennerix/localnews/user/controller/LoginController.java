/*
 * Handles sign-in and registration. Both endpoints bind request parameters into LoginParam or
 * RegisterParam plus the shared BasicParam, convert them to a LoginInfo with ParamAdapter, stamp
 * the caller's IP on it and hand it to LoginService. Login then unpacks the LoginMeta from the
 * returned Message. For clients reporting version 3.1.2, it also adds the user id to a Redis set
 * under the IS_NEED_RE_LOGIN key. Every login failure or exception becomes one generic failure
 * reply, while registration returns the service's Json unchanged.
 */
package com.zennerix.localnews.user.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.login.LoginService;
import com.zennerix.localnews.user.login.adapter.ParamAdapter;
import com.zennerix.localnews.user.param.RegisterParam;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.LoginParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录接口
 */
@Api(tags = "9-01 用户登录相关API", description = "用户登录和注册")
@RestController
@RequestMapping("api/login")
public class LoginController {

    /**
     * Both loggers are created for the same class category and are used interchangeably below.
     */
    private static final Logger log = LoggerFactory.getLogger(LoginController.class);
    private static final Logger logger = LoggerFactory.getLogger(LoginController.class);
    @Resource
    private LoginService loginService;
    @Resource
    private RedisSetAdapter redisSetAdapter;

    @ApiOperation(value = "9-01-1 用户登录", notes = "支持[手机号密码登录][第三方登录][h5微信授权登录]")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "platform", value = "平台信息 1：安卓 2：IOS 3：H5", allowableValues = "1,2,3"),
            @ApiImplicitParam(name = "chnl", value = "渠道信息 具体查看C_CHANNEL表或找[王五]"),
    })
    @RequestMapping(value = "toLogin", method = {RequestMethod.GET, RequestMethod.POST})
    public Json<LoginMeta> login(LoginParam loginParam, BasicParam basicParam, HttpServletRequest request) {
        // Both parameter objects are serialized with fastjson on every call, before anything is
        // checked.
        logger.info("登录参数:{}，基础参数:{}", JSON.toJSONString(loginParam), JSON.toJSONString(basicParam));

        // 1, 把参数放到结构体中
        LoginInfo loginInfo = ParamAdapter.transformLoginParamToLoginInfo(loginParam, basicParam);
        // doLogin may either register a new user or log in an existing one, so the same request IP
        // is written as both the registration IP and the last-login IP.
        String ip = WebUtils.getIpAddr(request);
        loginInfo.setRegIp(ip);
        loginInfo.setLastLoginIp(ip);

        // 2, 判断用户信息, 用户注册或登录
        try {
            Message message = loginService.doLogin(loginInfo, basicParam);
            if (message.isSuccess()) {
                LoginMeta loginMeta = (LoginMeta) message.getParam("meta");
                // This works on a copy of the shared key constant rather than on the constant
                // itself.
                KeyGenerator reLoginKey = RedisConfig.IS_NEED_RE_LOGIN.copy();
                // Only the exact string 3.1.2 is recorded. Because the literal is the receiver of
                // equals, a null curVer simply skips this block.
                if ("3.1.2".equals(basicParam.getCurVer())) {
                    logger.info("3.1.2的用户需要进行记录");
                    // The existence check means the set is written only when the id is not already
                    // a member.
                    if (!redisSetAdapter.exists(reLoginKey, loginMeta.getUser().getId())) {
                        redisSetAdapter.add(reLoginKey, loginMeta.getUser().getId());
                    }
                }
                // A successful Message without a meta param is not returned as success; it falls
                // through to the error log and the failure reply.
                if (Objects.nonNull(message.getParam("meta"))) {
                    // The guard skips three JSON serializations when debug logging is off.
                    if (log.isDebugEnabled()) {
                        log.debug("登录成功，登录参数:{}，基础参数:{}，返回数据: {}", JSON.toJSONString(loginParam), JSON.toJSONString(basicParam), JSON.toJSONString(message));
                    }
                    return ResultUtil.genSuccessResult(message.getParam("meta"));
                }
            }
            log.error("登录失败，登录参数:{}，基础参数:{}，错误信息: {}", JSON.toJSONString(loginParam), JSON.toJSONString(basicParam), JSON.toJSONString(message));
        } catch (Exception e) {
            log.error("登录错误，登录参数:{}，基础参数:{}", JSON.toJSONString(loginParam), JSON.toJSONString(basicParam), e);
        }
        // This line is reached after an unsuccessful Message, after a missing meta, or after any
        // exception caught above, so clients cannot tell these cases apart.
        return ResultUtil.genFailedResult("登录失败，请稍后再试");
    }

    @ApiOperation(value = "9-01-2 用户注册", notes = "支持[端内手机号注册][端内第三方绑定注册][h5站外微信第三方授权注册]")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "platform", value = "平台信息 1：安卓 2：IOS 3：H5", allowableValues = "1,2,3"),
            @ApiImplicitParam(name = "chnl", value = "渠道信息 具体查看C_CHANNEL表或找[王五]")
    })
    @RequestMapping(value = "registerBindingPhone", method = RequestMethod.POST)
    public Json<LoginMeta> registerAndBindingPhone(RegisterParam registerParam, BasicParam basicParam, Long userId, HttpServletRequest request) {
        logger.warn("注册参数:{}", JSON.toJSONString(registerParam));
        // getType() is unboxed here, so a registration request without a type throws before
        // conversion. Type 1 is logged as a phone-number registration.
        if (1 == registerParam.getType().byteValue()) {
            logger.warn("该用户使用手机注册,请注意,用户信息:{}", JSON.toJSON(registerParam));
        }
        LoginInfo loginInfo = ParamAdapter.transformRegisterToLoginInfo(registerParam, basicParam);
        String ip = WebUtils.getIpAddr(request);
        loginInfo.setRegIp(ip);
        loginInfo.setLastLoginIp(ip);
        // userId has no @RequestParam, so it is optional and may be null. The service's Json is
        // returned directly, including its own error replies.
        return loginService.registerAndBindingPhone(loginInfo, userId, basicParam);
    }
}
