/*
 * Answers two per-user questions for the news code: which merchant is attached to a user, and
 * whether the user is a VIP. Guava loading caches sit in front of the merchant and user
 * integration services, so a remote call happens only on a cache miss or after an entry expires.
 * The constructor builds both caches, and lookups are served from them afterwards. When a
 * configuration flag is on, merchant lookups can force the status to 1, and VIP answers are stored
 * as 1 or 0.
 */
package com.zennerix.localnews.integration.impl;

import com.zennerix.localnews.dto.MerchantUserDTO;
import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.integration.MerchantRelationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商家关系接口实现
 *
 */
@Service
public class MerchantRelationServiceImpl implements MerchantRelationService {


    private final static Logger log = LogManager.getLogger(MerchantRelationServiceImpl.class);

    //商户服务
    private final MerchantIntegrationService merchantIntegrationService;
    //用户服务
    private final UserIntegrationService userIntegrationService;

    /**
     * Holds at most 1000 users, and each entry is dropped ten minutes after loading; the cache
     * returns the same DTO instance to every caller until then.
     */
    private LoadingCache<Long, MerchantUserDTO> merchantCache;
    private LoadingCache<Long, Integer> vipCache;
    private final NewsProperties newsProperties;

    @Autowired
    public MerchantRelationServiceImpl(MerchantIntegrationService merchantIntegrationService, UserIntegrationService userIntegrationService, NewsProperties newsProperties) {
        this.merchantIntegrationService = merchantIntegrationService;
        this.userIntegrationService = userIntegrationService;
        this.newsProperties = newsProperties;
        // Both caches are assigned here rather than at declaration, so initCache must finish
        // before any lookup method runs.
        initCache();
    }

    /**
     * 在用户上查询是否有挂载相关商户
     *
     * @param userId 用户ID
     * @return 商户信息
     */
    @Override
    public MerchantUserDTO getRelationMerchant(Long userId) {
        if (log.isDebugEnabled()) {
            log.debug("relation merchant userId : {}", userId);
        }
        // Guava rejects null keys, so a null id is answered here before the cache is touched.
        if (null == userId) {
            return null;
        }
        // The cache rejects a null from the loader, so a user with no merchant record returns null here.
        MerchantUserDTO merchantUser;
        try {
            merchantUser = merchantCache.getUnchecked(userId);
        } catch (CacheLoader.InvalidCacheLoadException e) {
            // Only a null from the loader is caught; other loader failures still reach the caller
            // as unchecked exceptions.
            return null;
        }
        // Setting the status changes the cached object itself, so later readers see status 1 until
        // the entry expires; a blank name keeps the loaded status.
        if (newsProperties.getForceShowMerchant() && StringUtils.isNotBlank(merchantUser.getMerchantName())) {
            merchantUser.setMerchantStatus(1);
        }
        return merchantUser;
    }

    /**
     * 用户是否是VIP用户
     *
     * @param userId 用户ID
     * @return 是否vip
     */
    @Override
    public Integer isVip(Long userId) {
        if (null == userId) {
            // A null id counts as not VIP.
            return 0;
        }
        return vipCache.getUnchecked(userId);
    }

    private void initCache() {
        merchantCache = CacheBuilder.newBuilder()
                .expireAfterWrite(10, TimeUnit.MINUTES)
                .maximumSize(1000L)
                .build(new CacheLoader<Long, MerchantUserDTO>() {

                    @Override
                    public MerchantUserDTO load(Long key) throws Exception {
                        return merchantIntegrationService.getUserMerchantInfo(key);
                    }
                });

        // Entries expire five minutes after loading even when read often, so VIP changes show up
        // within that window.
        vipCache = CacheBuilder.newBuilder()
                .expireAfterWrite(5, TimeUnit.MINUTES)
                .maximumSize(20000L)
                .build(new CacheLoader<Long, Integer>() {
                    @Override
                    public Integer load(Long key) throws Exception {
                        // A true result is stored as 1 and a false one as 0.
                        return userIntegrationService.checkUserIsVip(key) ? 1 : 0;
                    }
                });
    }
}
