/*
 * Spring service bean that holds only a logger and exposes no operations.
 */
package com.zennerix.localnews.integration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description： 用户账户内激励
 **/
@Service
public class UserAccountIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserAccountIntegrationService.class);

}
