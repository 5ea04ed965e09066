/*
 * Adds cash to a user account by passing the request to the account service's remote client and
 * returning the Boolean body of its reply.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.facade.UserAccountFeignService;
import com.zennerix.localnews.im.param.AccountCashParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imUserAccountIntegrationService")
public class UserAccountIntegrationService {

    @Autowired
    private UserAccountFeignService userAccountFeignService;

    public Boolean addCash(AccountCashParam param) {
        // Only the reply body is returned; its status code is dropped, so callers see just the
        // Boolean the service sent.
        return userAccountFeignService.addCash(param).getBody();
    }
}
