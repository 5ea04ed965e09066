/*
 * Forwards a batch of user ids to the facade's delUserCacheBatch call and returns its Boolean
 * body. Exceptions are not caught here.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.facade.UserFeignService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminUserIntegrationService")
public class UserIntegrationService {

    @Autowired
    private UserFeignService userFeignService;

    public Boolean delUserCacheBatch(List<Long> userIds) {
        ResponseEntity<Boolean> result = userFeignService.delUserCacheBatch(userIds);
        return result.getBody();
    }
}
