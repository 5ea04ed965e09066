/*
 * Turns a long URL into a short one by calling ShortLinkFeignService.generate and reading
 * getSortUrl from the response body.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.ShortLinkMetaDTO;
import com.zennerix.localnews.facade.ShortLinkFeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class ShortLinkIntegrationService {

    @Autowired
    private ShortLinkFeignService shortLinkFeignService;

    /**
     * 生成短链接
     *
     * @param url 长链接
     * @return 短链接
     */
    public String generateShortUrl(String url) {
        // Any exception, such as a null body, is swallowed and an empty string is returned in
        // place of a short link.
        try {
            ResponseEntity<ShortLinkMetaDTO> entity = shortLinkFeignService.generate(url);
            return entity.getBody().getSortUrl();
        } catch (Exception e) {
            return "";
        }

    }

}
