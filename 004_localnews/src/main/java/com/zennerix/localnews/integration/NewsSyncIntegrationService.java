/*
 * Declares a NewsSyncFeignService field for Spring autowiring.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.NewsSyncFeignService;

import org.springframework.beans.factory.annotation.Autowired;

public class NewsSyncIntegrationService {

    /**
     * Filled by Spring only when this class is managed as a bean; otherwise it stays null.
     */
    @Autowired
    NewsSyncFeignService newsSyncFeignService;

    public void generateRecommneded(Long userId, Long[] ids) {

    }
}
