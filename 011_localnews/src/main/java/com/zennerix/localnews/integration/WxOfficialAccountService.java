/*
 * Reports a user's follow status on an official account through a facade client as
 * fire-and-forget. The call's result is ignored, and any exception is logged with all four
 * arguments and not rethrown.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.WxOfficialAccountFacadeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @ClassName WxOfficialAccountService
 **/
@Service
public class WxOfficialAccountService {


    private static final Logger log = LoggerFactory.getLogger(WxOfficialAccountService.class);
    /**
     * 用户公众号关注信息类
     */
    private final WxOfficialAccountFacadeService wxOfficialAccountFacadeService;

    public WxOfficialAccountService(WxOfficialAccountFacadeService wxOfficialAccountFacadeService) {
        this.wxOfficialAccountFacadeService = wxOfficialAccountFacadeService;
    }


    /**
     * 公众号关注
     * @param openId
     * @param uid
     * @param appId
     * @param status
     */
    public void focusOnOfficialAccount(String openId,String uid,String appId,Integer status){
        // Arguments are forwarded unchanged, in the same order as this method's parameters.
        try {
            wxOfficialAccountFacadeService.focusOnOfficialAccount(openId, uid, appId, status);
        } catch (Exception e) {
            log.error("方法focusOnOfficialAccount调用user服务出错 openId：{}，uid：{}，appId：{}，status：{}，",openId,uid,appId,status,e);
        }
    }
}
