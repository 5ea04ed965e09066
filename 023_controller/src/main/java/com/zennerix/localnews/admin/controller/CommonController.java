/*
 * Abstract base that gives admin controllers a logger named after the concrete subclass, plus the
 * login user that the token filter set for the current request.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.utils.SecurityUtils;
import com.zennerix.localnews.admin.vo.security.AdminUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the admin console controllers: logger and the admin user logged in for the request.
 */
public abstract class CommonController {

    /**
     * getClass() returns the runtime subclass, so each controller logs under its own name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * The admin user whose token came with the request; null when none or not valid.
     */
    protected AdminUser getLoginUser() {
        return SecurityUtils.getLoginUser();
    }
}
