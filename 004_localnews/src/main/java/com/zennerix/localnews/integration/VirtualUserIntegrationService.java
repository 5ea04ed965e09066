/*
 * Answers virtual-user queries through the facade client and keeps two local caches. The first is
 * a set that remembers confirmed virtual-user ids for exists. The second is a Guava LoadingCache
 * of overview DTOs for getByIdCacheFirst, built on first use. That cache's loader reuses list, so
 * both lookup paths share list's error handling, which returns an empty list on failure.
 */
package com.zennerix.localnews.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.facade.VirtaulUserFacadeService;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class VirtualUserIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(VirtualUserIntegrationService.class);

    private final VirtaulUserFacadeService virtaulUserFacadeService;

    /**
     * Synchronized set written from request threads; only positive answers
     * are stored, so non-virtual ids are queried every time.
     */
    private Set<Long> virtualUserSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Built lazily by the first getByIdCacheFirst call and stays null until then.
     */
    private LoadingCache<Long, VirtualUserOverviewDTO> cache;

    @Autowired
    public VirtualUserIntegrationService(VirtaulUserFacadeService virtaulUserFacadeService) {
        this.virtaulUserFacadeService = virtaulUserFacadeService;
    }

    /**
     * 查询是否是马甲号
     *
     * @param userId
     * @return
     */
    public Boolean exists(Long userId) {
        //已缓存为马甲号的用户,直接返回true
        if (virtualUserSet.contains(userId)) {
            return Boolean.TRUE;
        }
        if (null == userId) {
            return Boolean.FALSE;
        }
        try {
            ResponseEntity<Boolean> responseEntity = virtaulUserFacadeService.exists(userId);
            // Only a true body is remembered. A false body is returned as is and asked again on
            // the next call.
            if (responseEntity.hasBody()) {
                //是马甲号就放入缓存
                if (null != responseEntity.getBody() && responseEntity.getBody()) {
                    virtualUserSet.add(userId);
                }
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("查询是否马甲号接口失败, userId: {}", userId, e);
        }

        // No body or a failed call both report the user as not virtual.
        return Boolean.FALSE;
    }

    /**
     * 随机获取虚拟用户
     *
     * @param param
     * @return
     */
    public List<VirtualUser> getRandom(VirtualUserRandomQueryParam param) {
        // No null or exception handling, so a remote failure propagates to the caller. A missing
        // body gives an empty list.
        ResponseEntity<List<VirtualUser>> responseEntity = virtaulUserFacadeService.getRandom(param);
        if (responseEntity.hasBody()) {
            return responseEntity.getBody();
        }
        return Lists.newArrayList();
    }


    public List<VirtualUserOverviewDTO> list(VirtualUserQueryParam param) {
        try {
            ResponseEntity<List<VirtualUserOverviewDTO>> responseEntity = virtaulUserFacadeService.list(param);
            // A null response, empty body or exception all yield an empty list.
            if (Objects.nonNull(responseEntity) && responseEntity.hasBody()) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("查询用户服务失败, param: {}", JSON.toJSONString(param), e);
        }

        return Lists.newArrayList();
    }

    public VirtualUserOverviewDTO getByIdCacheFirst(Long virtualId) {
        if (Objects.isNull(cache)) {
            // Holds at most 1000 overviews, each dropped one hour after its last access.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(1000L)
                    .expireAfterAccess(1L, TimeUnit.HOURS)
                    .build(new CacheLoader<Long,
                            VirtualUserOverviewDTO>() {
                        @Override
                        public VirtualUserOverviewDTO load(Long key) throws Exception {
                            try {
                                VirtualUserQueryParam param = new VirtualUserQueryParam();
                                param.setId(key);

                                // Asks list for a single id and takes the first match. Because
                                // list already turns failures into an empty list, a failed call
                                // ends in the empty-DTO return.
                                List<VirtualUserOverviewDTO> virtualUserOverviewDTOS = list(param);
                                if (!CollectionUtils.isEmpty(virtualUserOverviewDTOS)) {
                                    return virtualUserOverviewDTOS.get(0);
                                }
                            } catch (Exception e) {
                                log.error("查询用户服务失败, virtualId: {}", key, e);
                            }

                            // A miss returns an empty DTO, since a LoadingCache loader cannot
                            // return null; getByIdCacheFirst drops it so the next call asks again.
                            return new VirtualUserOverviewDTO();
                        }
                    });
        }

        // getUnchecked wraps loader exceptions unchecked, and Guava rejects a null key with a
        // NullPointerException.
        VirtualUserOverviewDTO overview = cache.getUnchecked(virtualId);
        // The caller still receives the empty DTO with a null id, not null, so callers must check
        // getId() themselves.
        if (Objects.isNull(overview.getId())) {
            cache.invalidate(virtualId);
        }
        return overview;
    }
}
