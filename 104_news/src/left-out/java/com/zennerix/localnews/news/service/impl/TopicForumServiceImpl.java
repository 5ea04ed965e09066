/*
 * Builds and caches a short preview list of posts for each forum topic, and inserts one rotating
 * recommended topic into a news feed or a post feed. Each topic's preview list is cached in the
 * FORUM_LIMITNUM_TOPIC hash, keyed by topic id. getForumInfosByTopicId reads that cache and falls
 * back to loadForumInfosByTopicId, which queries the mapper and overwrites the entry.
 * recommendTopic keeps only the topics whose preview list is long enough, then uses a per-user
 * index in USER_READ_RECOMMEND_TOPIC so that each call shows the next topic.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.service.ForumTopicService;
import com.zennerix.localnews.news.service.TopicForumService;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.localnews.news.model.vo.topic.TopicForumInfo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class TopicForumServiceImpl implements TopicForumService {
    private static final Logger log = LogManager.getLogger(TopicForumServiceImpl.class);
    private NewsProperties newsProperties;
    private ForumPostMapper forumPostMapper;
    private RedisHashMapAdapter redisHashMapAdapter;
    private ForumTopicService forumTopicService;
    /**
     * On a list of at least 5 items, a type 1 insert lands at index TOUTIAO_INDEX-1 = 4. Likewise,
     * on a list of at least 3 items, a type 2 insert lands at index BENDIQUAN_INDEX-1 = 2.
     */
    private static final int TOUTIAO_INDEX = 5;
    private static final int BENDIQUAN_INDEX = 3;


    @Override
    public List<TopicForumInfo> loadForumInfosByTopicId(Long topicId) {
        List<TopicForumInfo> result = new ArrayList<>();
        // Fetches at most topicForumLimit posts for the topic.
        List<ForumPostVo> forumPostVos = forumPostMapper.getForumListByTopicId(topicId,newsProperties.getTopicForumLimit());
        if(CollectionUtils.isEmpty(forumPostVos)) {
            // A topic without posts is cached as a single placeholder entry, so later reads find a
            // non-empty list and skip the query. That one entry fails the size filter in
            // recommendTopic whenever topicForumLimit is above 1.
            TopicForumInfo topicForumInfo =  TopicForumInfo.builder()
                    .newsId(0L)
                    .headImg("null")
                    .img("null")
                    .nickName("null")
                    .userId(0L)
                    .build();
            result.add(topicForumInfo);
            redisHashMapAdapter.put(buildKey(),topicId.toString(),result);
            return result;
        }
     forumPostVos.forEach(forumPostVo ->{
         TopicForumInfo topicForumInfo =  TopicForumInfo.builder()
                 .newsId(forumPostVo.getId())
                 .userId(forumPostVo.getUserId())
                 .nickName(Objects.nonNull(forumPostVo.getUserName()) ? forumPostVo.getUserName(): null)
                 .img(forumPostVo.getPostImgList().get(0).getImgUrl())
                 .headImg(Objects.nonNull(forumPostVo.getUserImg()) ? forumPostVo.getUserImg(): null)
                 .build();
         result.add(topicForumInfo);
     });

        redisHashMapAdapter.put(buildKey(),topicId.toString(),result);
        return result;
    }

    @Override
    public List<TopicForumInfo> getForumInfosByTopicId(Long topicId) {
        TypeReference typeReference = new TypeReference<List<TopicForumInfo>>(){};
        List<TopicForumInfo> result = (List<TopicForumInfo>) redisHashMapAdapter.get(buildKey(),topicId.toString(),typeReference);
        // An absent or empty cached list triggers a reload, which also rewrites the cache.
        return  CollectionUtils.isNotEmpty(result) ? result : loadForumInfosByTopicId(topicId);
    }

    @Override
    public Object recommendTopic(Object param, Integer type, Long userId,String areaCode) {
        List<TopicVo> topicVoList = forumTopicService.getTopicList(areaCode);
        if (CollectionUtils.isEmpty(topicVoList)) {
            return param;
        }
        // The list is cut to the first recommendTopicOrderNum topics before the filter, so the
        // filter only looks at those topics.
        if (topicVoList.size() > newsProperties.getRecommendTopicOrderNum()) {
            topicVoList = topicVoList.stream().limit(newsProperties.getRecommendTopicOrderNum()).collect(Collectors.toList());
        }
        // The filter also attaches each topic's preview list to the topic itself, whether or not
        // the topic is kept.
        topicVoList = topicVoList.stream().filter(item ->{
            List<TopicForumInfo> list = getForumInfosByTopicId(item.getId());
            item.setTopicForums(list);
            return list.size() >= newsProperties.getTopicForumLimit();
        }).collect(Collectors.toList());
        log.info("==========recommendTopic 过滤后 ： {}",topicVoList);
        if (CollectionUtils.isEmpty(topicVoList)) {
            return param;
        }

        Integer order = redisHashMapAdapter.get(RedisConfig.USER_READ_RECOMMEND_TOPIC.copy(),userId+"", Integer.class);
        // The stored index is moved forward and wraps around. For example, with 3 topics a stored
        // value of 2 becomes 3, which is not below 3, so it resets to 0. A missing value also
        // starts at 0.
        if (null == order || (order = order+1) >= topicVoList.size()) {
            order = 0;
        }
        log.info("==========recommendTopic 顺序 order ： {}",order);
        // The chosen index is saved so that the next call for this user moves on from it.
        redisHashMapAdapter.put(RedisConfig.USER_READ_RECOMMEND_TOPIC.copy(),userId+"",order);

        TopicVo topic = topicVoList.get(order);
        Date now = new Date();
        // hasReward is 1 only when the current time lies within the topic's reward window, and 0
        // otherwise.
        topic.setHasReward(DateUtils.before(now,topic.getRewardEndTime()) && DateUtils.after(now,topic.getRewardStartTime()) ? 1 : 0);
        // type is unboxed for this comparison, so it must not be null. The cast below assumes
        // param is a list of the matching element type.
        if (type == 1) {
            News4Client news4Client = new News4Client();
            news4Client.setRecommendTopicVo(topic);
            List<News4Client> news4Clients = (List<News4Client>) param;
            // Shorter lists are returned without the recommendation, but the stored index has
            // already moved forward.
            if (news4Clients.size() >= TOUTIAO_INDEX) {
                news4Clients.add(TOUTIAO_INDEX-1,news4Client);
            }
            return news4Clients;
        } else if (type == 2){
            List<ForumPostVo> postList = (List<ForumPostVo>) param;
            ForumPostVo forumPostVo = new ForumPostVo();
            forumPostVo.setRecommendTopicVo(topic);
            if (postList.size() >= BENDIQUAN_INDEX) {
                postList.add(BENDIQUAN_INDEX-1,forumPostVo);
            }
            return postList;
        } else {
            return param;
        }
    }

    private KeyGenerator buildKey() {
        return RedisConfig.FORUM_LIMITNUM_TOPIC.copy();
    }

    /**
     * All dependencies are supplied through this constructor.
     */
    public TopicForumServiceImpl(NewsProperties newsProperties, ForumPostMapper forumPostMapper, RedisHashMapAdapter redisHashMapAdapter, ForumTopicService forumTopicService) {
        this.newsProperties = newsProperties;
        this.forumPostMapper = forumPostMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.forumTopicService = forumTopicService;
    }
}
