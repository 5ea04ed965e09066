/*
 * Builds the topic-square crumb from settings, redis counters and the forum topic table, and
 * records what a user has read. getLocalCrumbsInfo subtracts the user's stored read mark from the
 * current area total plus the national total. reportCrumbsInfo overwrites that mark with the
 * current total, so both must use the same type and area code for the numbers to match.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.config.LocalCrumbsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.model.vo.topic.TopicCrumbsExtData;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.service.LocalCircleService;
import com.zennerix.localnews.news.vo.LocalCrumbsListVO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * The topic square crumb of the local circle: how many posts of the area (and of the whole country) the
 * user has not seen since the last click on it, and the area's newest topic. The post counts are the
 * totals kept per post type and area (forum:crumbs:total:{type}, forum:crumbs:nationalTotal); a click
 * stores the total the user has seen (forum:crumbs:read:{type}:{areaCode}, one field per user).
 */
@Service
public class LocalCircleServiceImpl implements LocalCircleService {

    /**
     * Crumb type 1; getLocalCrumbsInfo always reports this type.
     */
    private static final int TOPIC_SQUARE = 1;

    private final RedisHashMapAdapter redisHashMapAdapter;
    private final LocalCrumbsProperties localCrumbsProperties;
    private final ForumTopicMapper forumTopicMapper;

    public LocalCircleServiceImpl(RedisHashMapAdapter redisHashMapAdapter, LocalCrumbsProperties localCrumbsProperties,
                                  ForumTopicMapper forumTopicMapper) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.localCrumbsProperties = localCrumbsProperties;
        this.forumTopicMapper = forumTopicMapper;
    }

    /**
     * The controller hands in the user id (as text) and the area code.
     */
    @Override
    public LocalCrumbsListVO getLocalCrumbsInfo(String userId, String areaCode) {
        LocalCrumbsListVO crumbs = new LocalCrumbsListVO();
        crumbs.setType(TOPIC_SQUARE);
        crumbs.setName(localCrumbsProperties.getTopicSquareTitle());
        crumbs.setJumpUrl(localCrumbsProperties.getTopicSquareJumpUrl());
        crumbs.setBackgroundImgUrl(localCrumbsProperties.getTopicSquareImgUrl());
        // A visitor without a user id has read nothing yet.
        Long read = userId == null ? null : redisHashMapAdapter.getLong(readKey(TOPIC_SQUARE, areaCode), userId);
        // Unread is total minus read: area 40 plus national 10 with read 45 gives 5. If the totals
        // drop below the mark, say read 60, max clamps the result to 0.
        crumbs.setLatestCount(Math.max(0, total(TOPIC_SQUARE, areaCode) - (read == null ? 0 : read)));
        List<TopicVo> topics = forumTopicMapper.getTopicList(areaCode, 1);
        if (!topics.isEmpty()) {
            // The last element of the list is taken as the newest topic; an empty list leaves
            // extData unset.
            TopicVo latest = topics.get(topics.size() - 1);
            TopicCrumbsExtData extData = new TopicCrumbsExtData();
            extData.setLatestTopicId(latest.getId());
            extData.setLatestTopicTitle(latest.getTitle());
            crumbs.setExtData(extData);
        }
        return crumbs;
    }

    /**
     * The controller hands in the user, the area code and the crumb type: the user has now seen all its posts.
     */
    @Override
    public Boolean reportCrumbsInfo(Long operatorId, String crumbsName, Integer type) {
        // crumbsName is used as the area code, and a null operatorId becomes the field "null". The
        // mark is the total at click time, so posts added later show as unread.
        redisHashMapAdapter.put(readKey(type, crumbsName), Objects.toString(operatorId), total(type, crumbsName));
        return Boolean.TRUE;
    }

    private long total(int type, String areaCode) {
        Long area = redisHashMapAdapter.getLong(RedisConfig.CRUMBS_AREA_TOTAL.copy().appendKey(type), areaCode);
        // The national count is keyed by type only, so every area adds the same number.
        Long national = redisHashMapAdapter.getLong(RedisConfig.NATIONAL_AREA_TOTAL.copy(), String.valueOf(type));
        // A missing counter counts as 0.
        return (area == null ? 0 : area) + (national == null ? 0 : national);
    }

    private KeyGenerator readKey(int type, String areaCode) {
        // The key is built from the read-count prefix, then the type, then the area code.
        return RedisConfig.CRUMBS_READ_COUNT.copy().appendKey(type).appendKey(areaCode);
    }
}
