/*
 * Wraps two calls of NewsSearchFeignService and unwraps their ResponseEntity bodies, turning a
 * null response into a null result.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.NewsSearchFeignService;
import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.vo.NewsVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 新闻搜索服务的对接：后台新闻分页与按id取新闻，经搜索服务的Feign客户端；搜索服务不可用（回退为null）时返回null
 */
@Component
public class NewsSearchIntegrationService {

    @Autowired
    private NewsSearchFeignService newsSearchFeignService;

    public NewsDTO listNews(AdminNewsPageParam param) {
        ResponseEntity<NewsDTO> response = newsSearchFeignService.listNews(param);
        // A null response yields null, so callers must check the result.
        return response == null ? null : response.getBody();
    }

    public NewsVO getNewsFromES(Long id) {
        // Looks up a single id through the batch call using a one-element array. A null response
        // or an empty body gives null; otherwise only the first element is returned.
        ResponseEntity<List<NewsVO>> response = newsSearchFeignService.multipleGet(new Long[]{id});
        if (response == null || CollectionUtils.isEmpty(response.getBody())) {
            return null;
        }
        return response.getBody().get(0);
    }
}
