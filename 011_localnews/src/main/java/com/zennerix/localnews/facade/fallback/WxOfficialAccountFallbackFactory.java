/*
 * Supplies the fallback for the official-account follow client. During an outage the single method
 * logs its four arguments with the failure cause and answers HTTP 400.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.WxOfficialAccountFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class WxOfficialAccountFallbackFactory implements FallbackFactory<WxOfficialAccountFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(WxOfficialAccountFallbackFactory.class);

    @Override
    public WxOfficialAccountFacadeService create(Throwable throwable) {
        return new WxOfficialAccountFacadeService() {
            @Override
            public ResponseEntity<Boolean> focusOnOfficialAccount(String openId, String uid, String appId, Integer status ) {
                // Four placeholders match the four arguments. The trailing throwable is taken as
                // the exception, so its stack trace is logged with the message.
                log.error("方法focusOnOfficialAccount调用user服务出错 openId：{}，uid：{}，appId：{}，status：{}， ",openId, uid, appId, status, throwable);
                // A 400 with no body makes getBody() null, so callers must check the status before
                // unboxing the Boolean.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
