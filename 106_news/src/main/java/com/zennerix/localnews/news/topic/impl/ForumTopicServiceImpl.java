/*
 * Serves forum topics through two cache layers over the database. loadTopicToRedis reads a topic
 * row, runs the joiner and second-info filters on it, and stores the result in the Redis
 * TOPIC_DETAIL hash. loadTopicById reads that hash back and is the loader for the synced
 * TOPIC_CACHE. Lists of topic ids per area are kept in TOPIC_AREA_CACHE, loaded from the mapper.
 * Every read path takes a copy from getCacheTopic, wraps it in a TopicContext with location and
 * user data, and runs request-time filters on it before returning it. removeCache refreshes Redis
 * first and then clears both synced caches.
 */
package com.zennerix.localnews.news.topic.impl;

import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.localnews.news.topic.context.TopicContext;
import com.zennerix.localnews.news.topic.filter.TopicJoinerFilter;
import com.zennerix.localnews.news.topic.filter.TopicParticipantNumFilter;
import com.zennerix.localnews.news.topic.filter.TopicPlaceHolderFilter;
import com.zennerix.localnews.news.topic.filter.TopicRuntimeFilter;
import com.zennerix.localnews.news.topic.filter.TopicSecondInfoFilter;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service("forumTopicServiceImplV2")
public class ForumTopicServiceImpl implements ForumTopicService {

    private static final Logger log = LoggerFactory.getLogger(ForumTopicServiceImpl.class);

    private ForumTopicMapper forumTopicMapper;

    private SpecificTopicIdProperties specificTopicIdProperties;

    private RedisHashMapAdapter redisHashMapAdapter;

    private LocationIntegrationService locationIntegrationService;

    private FilterChainExecutor filterChainExecutor;

    /**
     * Used only by removeCache, to send clear and evict commands for the synced caches.
     */
    private CacheHolder cacheHolder;

    @Override
    public List<TopicVo> loadTopicByIds(String topicIds, LocationDTO location, Long userId) {
        List<TopicVo> topicVoList = new ArrayList<>();
        if (StringUtils.isNotBlank(topicIds)) {
            String[] topicIdArr = topicIds.split(",");
            // Only a lone default invalid id returns the immutable empty list. The same id inside
            // a longer list is looked up like any other id.
            if (topicIdArr.length == 1 && Objects.equals(topicIdArr[0], specificTopicIdProperties.getDefaultInvalidTopicId())) {
                return Collections.emptyList();
            }
            for (String topicId : topicIdArr) {
                TopicVo cacheTopic = getCacheTopic(Long.valueOf(topicId));
                TopicContext context = TopicContext.builder().topic(cacheTopic).location(location).userId(userId).build();
                // Unlike getTopicList, this path does not run the participant-number filter.
                filterChainExecutor.choice(TopicRuntimeFilter.class).choice(TopicPlaceHolderFilter.class)
                        .doFilter("TOPIC_FILL_FILTER", context);
                topicVoList.add(cacheTopic);
            }
        }
        return topicVoList;
    }

    @Override
    public List<TopicVo> listTopic(String areaCode, Integer size, Long userId,Integer postPage) {
        // A blank area and a null userId both return an empty list with a warning, even though
        // getTopicList would accept a blank area as "0".
        if (StringUtils.isBlank(areaCode)){
            log.warn("根据地区获取话题列表 区域编码为空");
            return Collections.emptyList();
        }
        if (Objects.isNull(userId)){
            log.warn("根据地区获取话题列表 用户id为空");
            return Collections.emptyList();
        }
        // getTopicList builds a new mutable list of copies, so the removal and shuffle below do
        // not touch the caches.
        List<TopicVo> topicVoList = getTopicList(areaCode);
        // 写帖子页不显示笔记话题
        if(Objects.equals(postPage,1)){
            Long noteTopicId = specificTopicIdProperties.getNoteTopicId();
            for (TopicVo topicVo : topicVoList) {
                if(Objects.equals(topicVo.getId(),noteTopicId)){
                    // Only the first match is removed. The break ends the for-each right after the
                    // removal, which could otherwise fail with ConcurrentModificationException on
                    // the next step.
                    topicVoList.remove(topicVo);
                    break;
                }
            }
        }
        // Only size 2 samples. With five topics and size 2, two random topics are returned; with
        // size 3 or null, all five come back in the cached id order.
        if(size != null && size == 2) {
            Collections.shuffle(topicVoList);
            return topicVoList.stream().limit(size).collect(Collectors.toList());
        }else{
            return topicVoList;
        }
    }

    @Override
    public List<TopicVo> getTopicList(String areaCode) {
        if (StringUtils.isBlank(areaCode)){
            // A blank area becomes "0" for the location lookup and the cache key, and
            // getAreaTopicList turns "0" back into a null area for the mapper.
            areaCode = "0";
        }
        LocationDTO location = locationIntegrationService.getLocationByGeocode(areaCode);

        // The area's id list is cached per area code, with getAreaTopicList as the loader. Each
        // topic's details are then resolved one by one through the topic cache.
        SyncCacheAgent<String, List<Long>> cacheAgent = SyncCacheHolderFactory.build(MemoryCacheKey.TOPIC_AREA_CACHE, this::getAreaTopicList);
        List<Long> topicIdList = cacheAgent.get(areaCode);
        List<TopicVo> result = Lists.newArrayList();
        for (Long topicId : topicIdList) {
            TopicVo cacheTopic = getCacheTopic(topicId);
            // No userId is set here, so the filters see only the topic and the location.
            TopicContext context = TopicContext.builder().topic(cacheTopic).location(location).build();
            filterChainExecutor.choice(TopicRuntimeFilter.class).choice(TopicPlaceHolderFilter.class)
                    .choice(TopicParticipantNumFilter.class)
                    .doFilter("TOPIC_FILL_FILTER", context);
            result.add(cacheTopic);
        }
        return result;
    }

    @Override
    public List<TopicVo> getHotTopicList(String areaCode) {
        // Keeps only topics whose hot flag equals 1, so a null flag is excluded.
        return getTopicList(areaCode).stream().filter(topicVo -> Objects.equals(topicVo.getHot(), 1)).collect(Collectors.toList());
    }

    @Override
    public TopicVo getTopicDetail(Long id, Long userId, String areaCode) {
        TopicVo topicVo = getCacheTopic(id);
        // Runs the same filters as getTopicList, but this context also carries the user id.
        TopicContext context = TopicContext.builder().topic(topicVo).location(locationIntegrationService.getLocationByGeocode(areaCode)).userId(userId).build();
        filterChainExecutor.choice(TopicRuntimeFilter.class).choice(TopicPlaceHolderFilter.class)
                .choice(TopicParticipantNumFilter.class)
                .doFilter("TOPIC_FILL_FILTER", context);
        return topicVo;
    }

    @Override
    public TopicVo getTopicDetailNew(Long id, Long userId, String areaCode, Integer type) {
        TopicVo topicVo = getCacheTopic(id);
        // Passes popType and skips the participant-number filter.
        TopicContext context = TopicContext.builder().topic(topicVo).location(locationIntegrationService.getLocationByGeocode(areaCode))
                .userId(userId).popType(type).build();
        filterChainExecutor.choice(TopicRuntimeFilter.class)
                .choice(TopicPlaceHolderFilter.class)
                .doFilter("TOPIC_FILL_FILTER", context);
        // Returns whatever topic the context holds after filtering, not the local reference.
        return context.getTopic();
    }

    @Override
    public void removeCache(Long topicId) {
        // Redis is refreshed from the database before the synced caches are cleared, so the next
        // load through loadTopicById reads the new entry. The whole area cache is cleared because
        // the areas that list this topic are not known here.
        loadTopicToRedis(topicId);
        cacheHolder.sendClearCmd(MemoryCacheKey.TOPIC_AREA_CACHE);
        cacheHolder.sendEvictCmd(MemoryCacheKey.TOPIC_CACHE, topicId.toString());
    }

    @Override
    public void reloadCache() {
        // Only ids already present as keys in the Redis hash are reloaded, and a non-numeric key
        // makes Long.valueOf throw and stops the loop. TOPIC_CACHE and TOPIC_AREA_CACHE are not
        // cleared here.
        Set<String> keys = redisHashMapAdapter.keys(RedisConfig.TOPIC_DETAIL);
        for (String key : keys) {
            loadTopicToRedis(Long.valueOf(key));
        }
    }

    /**
     * 从本地缓存获取话题，返回副本以免修改缓存对象
     * @param topicId 话题id
     * @return 话题副本
     */
    private TopicVo getCacheTopic(Long topicId) {
        SyncCacheAgent<Long, TopicVo> cacheAgent = SyncCacheHolderFactory.build(MemoryCacheKey.TOPIC_CACHE, this::loadTopicById);
        TopicVo cacheTopic = cacheAgent.get(topicId);
        TopicVo cloneTopic = new TopicVo();
        // The copy is shallow, because BeanUtils copies property values by reference, so nested
        // objects and lists stay shared with the cached topic.
        BeanUtils.copyProperties(cacheTopic, cloneTopic);
        return cloneTopic;
    }

    /**
     * @param topicId 话题id
     * @return TopicVo 话题
     */
    private TopicVo loadTopicById(Long topicId) {
        TopicVo topic = redisHashMapAdapter.get(RedisConfig.TOPIC_DETAIL, topicId.toString(), TopicVo.class);
        // A missing entry, or one whose v is null or below 1, is rebuilt from the database. For
        // example, v = 0 triggers a reload, while v = 1 is used as stored.
        if (topic == null || null == topic.getV() || topic.getV() < 1) {
            topic = loadTopicToRedis(topicId);
        }
        return topic;
    }

    /**
     * @param areaCode 区域编码
     * @return 话题id列表
     */
    private List<Long> getAreaTopicList(String areaCode) {
        // A blank area and "0" both mean no area and are passed to the mapper as null.
        if (StringUtils.isBlank(areaCode) || "0".equals(areaCode)) {
            areaCode = null;
        }
        List<TopicVo> topicList = forumTopicMapper.getTopicList(areaCode,1);
        // Only ids are cached per area, and each topic's details are resolved separately through
        // the topic cache.
        return topicList.stream().map(TopicVo::getId).collect(Collectors.toList());
    }

    private TopicVo loadTopicToRedis(Long topicId) {
        TopicVo topic = forumTopicMapper.selectTopicDetail(topicId);
        // An unknown id gets a placeholder holding only the id, which is not passed through the
        // filters and is written to Redis only to overwrite an existing entry for that id.
        if (null == topic) {
            topic = new TopicVo();
            topic.setId(topicId);
            if (null != redisHashMapAdapter.get(RedisConfig.TOPIC_DETAIL, topicId.toString(), TopicVo.class)) {
                redisHashMapAdapter.put(RedisConfig.TOPIC_DETAIL, topicId.toString(), topic);
            }
            return topic;
        }
        TopicContext context = new TopicContext();
        context.setTopic(topic);
        // These filters run once, when the topic is stored, so their output is what Redis and the
        // topic cache hold. The runtime filters run later, on per-request copies.
        filterChainExecutor.choice(TopicJoinerFilter.class).choice(TopicSecondInfoFilter.class)
                .doFilter("TOPIC_FILL_FILTER", context);
        redisHashMapAdapter.put(RedisConfig.TOPIC_DETAIL, topicId.toString(), topic);
        return topic;
    }

    public ForumTopicServiceImpl(ForumTopicMapper forumTopicMapper,
                                 SpecificTopicIdProperties specificTopicIdProperties,
                                 RedisHashMapAdapter redisHashMapAdapter,
                                 LocationIntegrationService locationIntegrationService,
                                 FilterChainExecutor filterChainExecutor,
                                 CacheHolder cacheHolder) {
        this.forumTopicMapper = forumTopicMapper;
        this.specificTopicIdProperties = specificTopicIdProperties;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.locationIntegrationService = locationIntegrationService;
        this.filterChainExecutor = filterChainExecutor;
        this.cacheHolder = cacheHolder;
    }
}
