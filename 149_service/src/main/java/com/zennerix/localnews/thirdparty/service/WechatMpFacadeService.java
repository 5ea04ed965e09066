/*
 * Contract that turns a RedirectToWechatMpAuthParam into the URL string for WeChat
 * official-account authorization.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.thirdparty.param.RedirectToWechatMpAuthParam;

public interface WechatMpFacadeService {

    /**
     * 跳转微信授权
     *
     * @param param
     */
    String wechatMpAuthUrlGen(RedirectToWechatMpAuthParam param);
}
