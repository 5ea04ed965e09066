/*
 * Declares how a web page login token is issued from a WeChat code and later checked to recover
 * its openid.
 */
package com.zennerix.localnews.base.service.webtoken;

import com.zennerix.localnews.common.vo.WebTokenVerifyVO;
import com.zennerix.newidea.component.vo.Message;

public interface WebTokenService {

    /**
     * 获取Web页面登录所需要的webToken
     */
    Message getWebToken(String code);


    /**
     * 校验web页面请求中的webToken是否有效，并且返回openid
     * @param webToken
     */
    WebTokenVerifyVO verifyWebToken(String webToken);
}
