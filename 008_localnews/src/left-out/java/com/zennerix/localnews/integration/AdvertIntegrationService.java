/*
 * Looks up adverts for a type, area and user through a Guava loading cache and never lets a
 * failure reach the caller. The three arguments are packed into one param object, which serves as
 * the cache key. The cache decides whether to return a held list or load a new one.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.news.model.vo.AdvertVO;
import com.zennerix.localnews.param.GetAdvertsByTypeParam;
import com.google.common.cache.LoadingCache;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description： 广告相关服务
 **/
@Service
public class AdvertIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(AdvertIntegrationService.class);
    private LoadingCache<GetAdvertsByTypeParam, List<AdvertVO>> cache;

    /**
     * Any exception from building the key or loading the cache is caught and logged with all three
     * inputs, so callers get an empty list instead of an error.
     */
    public List<AdvertVO> getAdvertsByType(String type, String areaCode, Long userId) {
        try {
            if (cache == null) {
            }
            GetAdvertsByTypeParam param = new GetAdvertsByTypeParam();
            param.setType(type);
            param.setAreaCode(areaCode);
            param.setUserId(userId);

            // getUnchecked returns the cached list for this key or loads it, and wraps a checked
            // loading failure in an unchecked exception that the catch below handles.
            return cache.getUnchecked(param);
        } catch (Exception e) {
            log.error("请求biz服务失败, type: {}, areaCode: {}, userId: {}, ", type, areaCode, userId, e);
            return Collections.emptyList();
        }
    }

}
