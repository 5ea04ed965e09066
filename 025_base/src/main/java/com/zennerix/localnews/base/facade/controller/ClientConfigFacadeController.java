/*
 * Returns one configuration value as a plain string: the "replySayHello" entry of the common key
 * map in ClientConfigProperties.
 */
package com.zennerix.localnews.base.facade.controller;

import com.zennerix.localnews.common.config.ClientConfigProperties;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 配置信息
 */
@Api(tags = "1-103 获取配置信息")
@RequestMapping("/facade/clientConfig")
@RestController
public class ClientConfigFacadeController {

    /**
     * Map key looked up on every request; renaming it changes which entry is served.
     */
    private static final String REPLY_SAY_HELLO_KEY = "replySayHello";

    private final ClientConfigProperties clientConfigProperties;

    @GetMapping("/getReplySayHello")
    public String getReplySayHello() {
        // This returns null when the key is missing.
        return clientConfigProperties.getCommonKeys().get(REPLY_SAY_HELLO_KEY);
    }

    /**
     * Spring injects the properties through this single constructor, which keeps the field final.
     */
    @Autowired
    public ClientConfigFacadeController(ClientConfigProperties clientConfigProperties) {
        this.clientConfigProperties = clientConfigProperties;
    }
}
