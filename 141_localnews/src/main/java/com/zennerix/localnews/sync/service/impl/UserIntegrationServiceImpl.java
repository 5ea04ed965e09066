/*
 * Answers whether a user is normal by calling the remote user client and unwrapping the response
 * body.
 */
package com.zennerix.localnews.sync.service.impl;

import com.zennerix.localnews.sync.facade.UserFeignService;
import com.zennerix.localnews.sync.service.UserIntegrationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class UserIntegrationServiceImpl implements UserIntegrationService {

    @Autowired
    private UserFeignService userFeignService;

    @Override
    public Boolean isNormalUser(Long userId) {
        ResponseEntity<Boolean> responseEntity = userFeignService.isNormalUser(userId);
        // After a failed remote call, the fallback's ok(false) makes this return false. Otherwise
        // the body is returned as it is, so a null body gives null.
        return responseEntity.getBody();
    }
}
