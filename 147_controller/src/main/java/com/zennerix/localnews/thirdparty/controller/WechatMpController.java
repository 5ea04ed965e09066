/*
 * Exposes WeChat official-account endpoints: one builds the authorization URL through
 * WechatMpService and either redirects to it or returns it, one returns a JS-API signature for a
 * page URL, and one receives pushes from the platform. The push handler picks the NOTIFY account's
 * appId and checks the request signature. It echoes echostr for verification requests, then parses
 * plain or AES-encrypted XML, hands it to the message router and writes any reply back in the same
 * encoding. The appId is bound through WxMpConfigStorageHolder before the WxMpService calls, so
 * the signature check and the config storage read later both apply to that account.
 */
package com.zennerix.localnews.thirdparty.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.config.WechatMPConfig;
import com.zennerix.localnews.thirdparty.constant.WechatMpTypeEnum;
import com.zennerix.localnews.thirdparty.param.RedirectToWechatMpAuthParam;
import com.zennerix.localnews.thirdparty.service.impl.WechatMpService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;
import com.gexin.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import me.chanjar.weixin.common.bean.WxJsapiSignature;
import me.chanjar.weixin.mp.config.WxMpConfigStorage;
import me.chanjar.weixin.mp.api.WxMpMessageRouter;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;
import me.chanjar.weixin.mp.util.WxMpConfigStorageHolder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "3-23 微信公众号相关功能接口", description = "如：微信授权地址获取")
@RestController
@RequestMapping("{version}/thirdparty/wechatMp")
@Controller
public class WechatMpController {

    private static final Logger log = LoggerFactory.getLogger(WechatMpController.class);

    private final WxMpService wxMpService;
    private final WechatMpService wechatMpService;
    private final WxMpMessageRouter wxMpMessageRouter;
    private final WechatMPConfig wechatMPConfig;

    @ApiOperation(value = "3-23-1 [v1]组装并重定向到微信授权页面", notes = "根据请求参数，选用中间页域名，组装并重定向到微信授权页面")
    @GetMapping("auth")
    @ApiVersion(1)
    public ResponseJson<String> redirectToWechatMpAuth(RedirectToWechatMpAuthParam param, HttpServletResponse response) {
        // With doRedirect set, the generated URL is sent as a redirect and the body is an empty
        // ok. A redirect failure is only logged, so the caller still gets ok. Otherwise the URL
        // itself is returned in the body and no redirect happens.
        if (param.isDoRedirect()) {
            try {
                response.sendRedirect(wechatMpService.wechatMpAuthUrlGen(param));
            } catch (Exception e) {
                log.error("重定向失败, param: {}", JSON.toJSONString(param), e);
            }
            return ResponseJson.ok().build();
        } else {
            return ResponseJson.ok(wechatMpService.wechatMpAuthUrlGen(param));
        }
    }

    @ApiOperation("3-23-1 [v1]获取js签名验证，并将url转成短链用作二次分享的打开链接")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "url", value = "签名认证的url", dataType = "String",  required = true)
    })
    @GetMapping("public/jsSignature")
    @ApiVersion(1)
    public Json<WxJsapiSignature> getWxJsApiSignature(@RequestParam("url") String url) {
        // Wraps whatever createJsApiSignature builds for the given url in the shared success
        // envelope.
        return ResultUtil.genSuccessResult(wechatMpService.createJsApiSignature(url));
    }
    @ApiOperation("3-23-2 [v1]公众号推送")
    @ApiVersion(1)
    @RequestMapping("/public/push")
    public void eventHandler(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String appId;
        // The map is keyed by enum constant name, so the lookup key is the string "NOTIFY"; a map
        // without that key yields a null appId.
        Map<String, String> appIdByType = wechatMPConfig.getAppIdByType();
        appId = appIdByType.get(WechatMpTypeEnum.NOTIFY.name());
        log.info("获取微信推送信息: {}, 接收微信通知的AppId: {}", com.alibaba.fastjson.JSON.toJSONString(request.getParameterMap()), appId);
        String signature = request.getParameter("signature");
        String nonce = request.getParameter("nonce");
        String timestamp = request.getParameter("timestamp");
        // Status 200 and the content type are set before any branch, so every outcome, including
        // the rejection messages, answers 200 with a text body.
        response.setContentType("text/html;charset=utf-8");
        response.setStatus(HttpServletResponse.SC_OK);
        // WxJava keeps the current account in a thread-local holder; binding it here makes
        // checkSignature use the NOTIFY account's settings.
        WxMpConfigStorageHolder.set(appId);
        if (!wxMpService.checkSignature(timestamp, nonce, signature)) {
            //消息签名不正确，说明不是公众平台发过来的消息
            log.error("消息签名不正确");
            response.getWriter().println("非法请求");
            return;
        }

        // Only signed requests reach this point. A non-blank echostr marks a verification request,
        // which is answered by echoing the value and skips message parsing.
        String echostr = request.getParameter("echostr");

        if (StringUtils.isNotBlank(echostr)) {
            //说明是一个仅仅用来验证的请求，回显echostr
            log.error("验证的请求,回调的信息为:{}", echostr);
            response.getWriter().println(echostr);
            return;
        }
        // A missing or blank encrypt_type is treated as "raw", meaning plain XML; any value other
        // than raw or aes is rejected below.
        String encryptType = StringUtils.isBlank(request.getParameter("encrypt_type")) ? "raw"
                : request.getParameter("encrypt_type");
        WxMpXmlMessage inMessage = null;
        WxMpConfigStorageHolder.set(appId);
        // The same storage decrypts the incoming body and encrypts the reply, so both use the
        // NOTIFY account's settings.
        WxMpConfigStorage wxMpConfigStorage = wxMpService.getWxMpConfigStorage();
        if ("raw".equals(encryptType)) {
            // 明文传输的消息
            inMessage = WxMpXmlMessage.fromXml(request.getInputStream());
        } else if ("aes".equals(encryptType)) {
            // 是aes加密的消息
            String msgSignature = request.getParameter("msg_signature");
            // Encrypted bodies are checked with msg_signature rather than the URL signature
            // verified above, together with the same timestamp and nonce.
            inMessage = WxMpXmlMessage.fromEncryptedXml(request.getInputStream(), wxMpConfigStorage, timestamp,
                    nonce, msgSignature);
        } else {
            log.error("不可识别的加密类型");
            response.getWriter().println("不可识别的加密类型");
            return;
        }
        // When the router returns null, nothing more is written and the response body stays empty.
        WxMpXmlOutMessage outMessage = this.wxMpMessageRouter.route(inMessage);

        if (outMessage != null) {

            log.info("业务处理完成后的数据:{}", com.alibaba.fastjson.JSON.toJSONString(outMessage));
            // The reply uses the same encoding as the request; toXml or toEncryptedXml is called a
            // second time only to build the debug log text.
            if ("raw".equals(encryptType)) {
                log.debug("明文传输,不进行加密");
                response.getWriter().write(outMessage.toXml());
                log.debug("返回的response:{}",outMessage.toXml());
            } else if ("aes".equals(encryptType)) {
                log.debug("密文传输,进行加密");
                response.getWriter().write(outMessage.toEncryptedXml(wxMpConfigStorage));
                log.debug("返回的response:{}",outMessage.toEncryptedXml(wxMpConfigStorage));
            }
        }
    }

    @Autowired
    public WechatMpController(WxMpService wxMpService, WechatMpService wechatMpService, WxMpMessageRouter wxMpMessageRouter, WechatMPConfig wechatMPConfig) {
        this.wxMpService = wxMpService;
        this.wechatMpService = wechatMpService;
        this.wxMpMessageRouter = wxMpMessageRouter;
        this.wechatMPConfig = wechatMPConfig;
    }
}
