/*
 * Exposes three SMS endpoints: sending a verification code, checking a code, and sending a
 * free-text message. Each endpoint validates its inputs, then hands the actual sending or
 * verifying to the Feign client and maps the outcome into a response. Every response is built with
 * genFailedResult, even on success. Code 0 signals success and RespCode.BAD_REQUEST signals any
 * failure. The numeric type picks a SmsTemplateEnum, and the same type must be used when sending
 * and later checking a code.
 */
package com.zennerix.localnews.message.controller;

import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.SmsJson;
import com.zennerix.localnews.facade.SmsSupplyFeignService;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.tools.Validater;
import com.zennerix.newidea.component.util.WebUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"5-02 短信接口"},
        description = "短信发送与验证接口")
@RestController
@RequestMapping(value = "api/sms")
public class SmsController {

    // This remote client performs the delivery and verification. The controller only shapes its
    // input and interprets its result.
    @Resource
    private SmsSupplyFeignService smsSupplyFeignService;


    @ApiOperation(value = "5-02-1发送验证短信", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "短信类型 1:登录（短信登录方式）2：绑定手机号（app绑定手机号码） 3：注册（h5页面注册用户），6：忘记密码（app端忘记密码）,7:普通手机短信验证码（蓝领，商户使用）"),
            @ApiImplicitParam(name = "phone", value = "接收验证码的手机号码")
    })
    @PostMapping("/vcode")
    public SmsJson getVerificationCode(Byte type, String phone,HttpServletRequest httpServletRequest) {
        // Checks run in a fixed order. Missing parameters come first, then the phone format, then
        // the template lookup. The first failing check decides the error message returned.
        if (type == null || StringUtils.isEmpty(phone)) {
            return SmsJson.build(ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误"));
        }
        if (!Validater.checkPhone(phone)) {
            return SmsJson.build(ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "手机号码不正确"));
        }
        // A type with no matching template yields null. It then falls through to the same "参数错误"
        // response used for missing parameters, and no SMS is sent.
        SmsTemplateEnum templateEnum = SmsTemplateEnum.getTemplateByType(type);
        if (templateEnum != null) {
            SmsSupplyDTO smsSupplyDTO = new SmsSupplyDTO();
            smsSupplyDTO.setPhoneNo(phone);
            smsSupplyDTO.setSmsTemplateEnum(templateEnum);
            // The caller's IP address is sent to the provider only on this verification-code path.
            // The custom-SMS endpoint leaves it unset.
            smsSupplyDTO.setIp(WebUtils.getIpAddr(httpServletRequest));
            SendSmsResult result = smsSupplyFeignService.sendSmsByVCodeTemplate(smsSupplyDTO);
            // A true state maps to response code 0. Both branches pass the provider's message
            // through unchanged.
            if (result.getState()) {
                return SmsJson.build(ResultUtil.genFailedResult(0, result.getMsg()));
            }
            return SmsJson.build(ResultUtil.genFailedResult(RespCode.BAD_REQUEST, result.getMsg()));
        }
        return SmsJson.build(ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误"));
    }


    @ApiOperation(value = "5-02-2短信验证码检查", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "短信类型 1:登录（短信登录方式）2：绑定手机号（app绑定手机号码） 3：注册（h5页面注册用户），6：忘记密码（app端忘记密码）,7:普通手机短信验证码（蓝领，商户使用）"),
            @ApiImplicitParam(name = "phone", value = "接收短信的手机号码"),
            @ApiImplicitParam(name = "code", value = "用户填写的验证码")
    })
    @GetMapping("/check")
    public Json checkCode(Byte type, String phone, String code) {
        // Unlike the send endpoint, phone and code are not checked for presence or format here.
        // They go straight to the remote verifier.
        SmsTemplateEnum templateEnum = SmsTemplateEnum.getTemplateByType(type);
        // This stays false when the type matches no template, so the request ends in "验证失败"
        // without calling the service.
        boolean result = false;
        if (templateEnum != null) {
            result = smsSupplyFeignService.verifySmsCode(phone, code, templateEnum);
        }
        if (result) {
            // Code 0 tells the caller the code matched. This endpoint returns a plain Json, not a
            // SmsJson.
            return ResultUtil.genFailedResult(0, "验证通过");
        }
        return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "验证失败");
    }


    @ApiOperation(value = "5-02-3发送自定义短信", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "content", value = "自定义短信内容"),
            @ApiImplicitParam(name = "phone", value = "接收验证码的手机号码")
    })
    @PostMapping("/custom")
    public SmsJson sendCustomSms(String content, String phone,HttpServletRequest httpServletRequest) {
        // Content only needs to be non-empty. No template or IP address is involved, so the text
        // is sent exactly as given.
        if (org.springframework.util.StringUtils.isEmpty(content) || !Validater.checkPhone(phone)) {
            return SmsJson.build(ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误"));
        }
        SmsSupplyDTO smsSupplyDTO = new SmsSupplyDTO();
        smsSupplyDTO.setPhoneNo(phone);
        smsSupplyDTO.setContent(content);
        SendSmsResult result = smsSupplyFeignService.sendSmsByCustomize(smsSupplyDTO);
        // The initial 0 is always overwritten by one of the two branches below. State true maps to
        // 0, and false maps to BAD_REQUEST, the same mapping the verification-code endpoint uses.
        int respCode = 0;
        if (result.getState()) {
            respCode = 0;
        } else {
            respCode = RespCode.BAD_REQUEST;
        }
        // The provider's message is returned in both cases, wrapped in SmsJson like the
        // verification-code response.
        return SmsJson.build(ResultUtil.genFailedResult(respCode, result.getMsg()));
    }
}
