package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.thirdparty.param.RedirectToWechatMpAuthParam;

import me.chanjar.weixin.common.bean.WxJsapiSignature;

/**
 * <p>Title: WechatMpService.java</p>
 * <p>Description: 微信服务接口</p>
 */

public interface WechatMpService {

    /**
     * 生成重定向到微信授权/支付的url
     *
     * @param param 生成参数
     * @return url
     */
    String wechatMpAuthUrlGen(RedirectToWechatMpAuthParam param);

    /**
     * 生成微信js 签名
     * <p>
     * 判断当前的域名是否为可生成签名的域名，可以，获取到当前域名对应的appId配置，
     * 查询对应的的jsapi配置，生成对应的签名
     *
     * @param sourceUrl 权限验证的 url
     * @return WxJsapiSignature jsapi信息
     */
    WxJsapiSignature createJsApiSignature(String sourceUrl);


}
