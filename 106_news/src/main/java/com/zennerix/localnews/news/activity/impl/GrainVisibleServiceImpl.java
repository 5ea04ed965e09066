/*
 * Fills grain-post slots in a user's post list. Candidates come from an in-memory cache per area
 * code, merged with the global area's list. Each candidate is checked against the per-user
 * exposure hash that GrainTotalServiceImpl.addVisibleNum increments in Redis. Posts shown at least
 * the configured maximum number of times are dropped, and the rest are served least-seen first.
 * Unfilled slots become placeholders marked for advert replacement.
 */
package com.zennerix.localnews.news.activity.impl;

import com.zennerix.localnews.news.activity.GrainTotalService;
import com.zennerix.localnews.news.activity.GrainVisibleService;
import com.zennerix.localnews.news.config.ActivityGrainProperties;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GrainVisibleServiceImpl implements GrainVisibleService {

    private static final Logger log = LoggerFactory.getLogger(GrainVisibleServiceImpl.class);

    private RedisHashMapAdapter redisHashMapAdapter;

    private CacheHolder cacheHolder;

    private ActivityGrainProperties activityGrainProperties;

    private GrainTotalService grainTotalService;

    @Override
    public List<ForumPostVo> fetch(ForumPostListQueryParam param, int fetchNum) {
        // Returns an empty list at once, so a zero request touches neither the cache nor Redis.
        if (fetchNum == 0) {
            return Lists.newArrayList();
        }
        List<ForumPostVo> allGrainList = queryAllMatchPost(param.getAreaCode());
        // Maps post id, as a string, to the number of times this user has been shown it; a post
        // missing from the hash counts as 0.
        Map<String, Integer> entries = redisHashMapAdapter.entries(RedisCacheKey.GRAIN_USER_COUNT_KEY.copy().appendKey(param.getUserId()), Integer.class);
        // Example with fetchNum 3, a maximum of 2, and posts A, B and C seen 0, 1 and 2 times: C
        // is filtered out and A, B are kept in that order. Posts with equal counts keep their
        // merged order, because sorting an ordered stream is stable.
        List<ForumPostVo> result = allGrainList.stream()
                                               .filter(post -> entries.getOrDefault(post.getId().toString(), 0) < activityGrainProperties.getMaxVisibleTimes())
                                               .sorted(Comparator.comparingInt(pre -> entries.getOrDefault(pre.getId().toString(), 0)))
                                               .limit(fetchNum)
                                               .collect(Collectors.toList());

        if (log.isDebugEnabled()) {
            log.debug("查询地区：{},拉取数量：{},所有数量：{},填充开仓放粮的帖子数量：{}"
                    , param.getAreaCode(), fetchNum, allGrainList.size(), result.size());
        }

        // Pads with empty VOs flagged replaceWithAdvert, so the result always has exactly fetchNum
        // entries; in the example above one placeholder is added.
        if (result.size() < fetchNum) {
            int fillNum = fetchNum - result.size();
            for (int i = 0; i < fillNum; i++) {
                ForumPostVo postVo = new ForumPostVo();
                postVo.setReplaceWithAdvert(true);
                result.add(postVo);
            }
        }

        return result;
    }

    private List<ForumPostVo> queryAllMatchPost(String areaCode) {
        // Loads through loadAreaGrainPost on a cache miss.
        SyncCacheAgent<String, List<ForumPostVo>> cacheAgent = SyncCacheHolderFactory
                .build(MemoryCacheKey.GRAIN_POST_LIST_CACHE, this::loadAreaGrainPost);
        // 合并取所有匹配上的帖子
        List<ForumPostVo> matchResult = Lists.newArrayList();
        // The area's posts come before the global ones, and that order decides ties in fetch.
        matchResult.addAll(cacheAgent.get(areaCode));
        matchResult.addAll(cacheAgent.get(GlobalConstant.GLOBAL_AREA));
        return matchResult;
    }

    private List<ForumPostVo> loadAreaGrainPost(String areaCode) {
        ForumPostListQueryParam param = new ForumPostListQueryParam();
        param.setAreaCode(areaCode);
        // PostListService is looked up from the Spring context at load time rather than injected.
        return SpringContextHolder.getBean(PostListService.class).queryGrainList(param);
    }

    public GrainVisibleServiceImpl(RedisHashMapAdapter redisHashMapAdapter, CacheHolder cacheHolder, ActivityGrainProperties activityGrainProperties, GrainTotalService grainTotalService) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.cacheHolder = cacheHolder;
        this.activityGrainProperties = activityGrainProperties;
        this.grainTotalService = grainTotalService;
    }
}
