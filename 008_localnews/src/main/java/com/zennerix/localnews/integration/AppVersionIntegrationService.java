/*
 * Spring service whose publish-state lookup ignores its parameter and always returns false.
 */
package com.zennerix.localnews.integration;

import com.zennerix.newidea.component.param.BasicParam;

import org.springframework.stereotype.Service;

/**
 * @Description： 版本信息相关服务
 **/
@Service
public class AppVersionIntegrationService {

    public Boolean getPublishState(BasicParam param) {
        return false;
    }
}
