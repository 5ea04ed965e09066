/*
 * Wraps the user service's addRole call so callers always get a plain Boolean. Only a response
 * body that is exactly TRUE gives true. A null or FALSE body, or any exception thrown by the
 * remote call, gives false, and the exception is logged.
 */
package com.zennerix.localnews.admin.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.facade.UserAuthCodeService;
import com.zennerix.localnews.user.param.UserRoleParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * The user service's role and auth-code facade, as the console calls it.
 */
@Component
public class UserAuthCodeIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserAuthCodeIntegrationService.class);

    @Autowired
    private UserAuthCodeService userAuthCodeService;

    /**
     * 给用户添加角色
     *
     * @param param 用户id与角色编码
     * @return 是否成功
     */
    public Boolean addRole(UserRoleParam param) {
        try {
            ResponseEntity<Boolean> response = userAuthCodeService.addRole(param);
            // Boolean.TRUE.equals reads a null body as false instead of unboxing it; a null
            // response throws here and is caught below.
            return Boolean.TRUE.equals(response.getBody());
        } catch (Exception e) {
            // The param is written out with fastjson so the log shows which user and role failed;
            // the exception stops here and the method falls through to false.
            log.error("添加用户角色失败, param: {}", JSON.toJSONString(param), e);
        }
        return Boolean.FALSE;
    }
}
