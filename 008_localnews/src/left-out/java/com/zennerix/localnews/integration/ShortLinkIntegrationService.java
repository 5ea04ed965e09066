/*
 * Wraps the short-URL facade as a Spring service so callers can turn a long URL into a short one.
 */
package com.zennerix.localnews.integration;

import com.zennerix.foundation.base.facade.service.ShortUrlFacadeService;

import org.springframework.stereotype.Service;

/**
 * 短链接相关操作
 *
 */
@Service
public class ShortLinkIntegrationService {
	
	private ShortUrlFacadeService shortUrlFacadeService;
	
	public ShortLinkIntegrationService(InnerServiceIntegrationService innerServiceIntegrationService) {
		this.shortUrlFacadeService = innerServiceIntegrationService.getShortUrlFacadeService();
	}

    /**
     * 生成短链接
     * @param url
     * @return
     */
    public String generateShortUrl(String url){
        // Passes the URL unchanged to the facade's generator and returns its result as is, with no
        // check on the input here.
        return shortUrlFacadeService.generator(url);
    }
}
