/*
 * Answers merchant-link and VIP lookups for a user id through two in-memory Guava loading caches
 * built in the constructor, so the integration services are called only on a cache miss or after
 * an entry expires. Merchant data is loaded from MerchantIntegrationService, and its status may be
 * overridden by a NewsProperties flag on each read. The VIP flag is loaded from
 * UserIntegrationService and stored as 1 or 0. A null user id returns early from both lookups
 * without touching either cache.
 */
package com.zennerix.localnews.news.relation.impl;

import com.zennerix.localnews.dto.MerchantUserDTO;
import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.relation.MerchantRelationService;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("newsMerchantRelationServiceImpl")
public class MerchantRelationServiceImpl implements MerchantRelationService {

    private static final Logger log = LogManager.getLogger(MerchantRelationServiceImpl.class);

    private final MerchantIntegrationService merchantIntegrationService;

    private final UserIntegrationService userIntegrationService;

    /**
     * Holds at most 5000 users, and each entry is dropped two minutes after it is loaded; it stays
     * null until initCache runs in the constructor.
     */
    private LoadingCache<Long, MerchantUserDTO> merchantCache;

    /**
     * Maps a user id to 1 for VIP or 0 otherwise, holding at most 10000 entries.
     */
    private LoadingCache<Long, Integer> vipCache;

    private final NewsProperties newsProperties;


    @Autowired
    public MerchantRelationServiceImpl(MerchantIntegrationService merchantIntegrationService,
                                       UserIntegrationService userIntegrationService,
                                       NewsProperties newsProperties) {
        this.merchantIntegrationService = merchantIntegrationService;
        this.userIntegrationService = userIntegrationService;
        this.newsProperties = newsProperties;

        initCache();
    }

    @Override
    public MerchantUserDTO getRelationMerchant(Long userId) {

        if (log.isDebugEnabled()) {
            log.debug("relation merchant userId : {}", userId);
        }

        if (null == userId) {
            return null;
        }

        // getUnchecked wraps a loader exception in an unchecked exception, and a Guava cache
        // rejects a null returned by the loader, so a user with no merchant record is caught here
        // and returns null.
        MerchantUserDTO merchantUser;
        try {
            merchantUser = merchantCache.getUnchecked(userId);
        } catch (CacheLoader.InvalidCacheLoadException e) {
            return null;
        }

        // With forceShowMerchant on, any user with a non-blank merchant name is reported with
        // status 1, whatever status was loaded. The field is set on the cached object, so later
        // reads see 1 until the entry expires.
        if (newsProperties.getForceShowMerchant() && StringUtils.isNotBlank(merchantUser.getMerchantName())) {
            merchantUser.setMerchantStatus(1);
        }

        return merchantUser;
    }

    @Override
    public Integer isVip(Long userId) {
        // A null id counts as non-VIP (0) without a lookup. A loader exception for a real id is
        // not caught here, so getUnchecked rethrows it as an unchecked exception.
        if (null == userId) {
            return 0;
        }

        return vipCache.getUnchecked(userId);
    }

    private void initCache() {
        // Guava evicts entries once more than 5000 are held, so memory use is bounded no matter
        // how many distinct users call in.
        merchantCache = CacheBuilder.newBuilder().expireAfterWrite(2, TimeUnit.MINUTES)
                .maximumSize(5000)
                .build(new CacheLoader<Long, MerchantUserDTO>() {
                    @Override
                    public MerchantUserDTO load(Long userId) throws Exception {
                        // If this returns null, Guava throws InvalidCacheLoadException, which
                        // getRelationMerchant turns into null. Nothing is cached for that user, so
                        // the next call loads again.
                        return merchantIntegrationService.getUserMerchantInfo(userId);
                    }
                });

        // Expires on write, so VIP changes show up within thirty seconds no matter how often the
        // entry is read.
        vipCache = CacheBuilder.newBuilder().expireAfterWrite(30, TimeUnit.SECONDS)
                .maximumSize(10000)
                .build(new CacheLoader<Long, Integer>() {
                    @Override
                    public Integer load(Long userId) throws Exception {
                        // Turns the boolean into the Integer flag isVip returns: true gives 1 and
                        // false gives 0.
                        return userIntegrationService.checkUserIsVip(userId) ? 1 : 0;
                    }
                });
    }
}
