/*
 * Caches, per topic and area, a short list of post cards (post id, author, avatar, share image) in
 * one Redis hash, and splices a rotating topic card into a user's post list.
 * getForumInfosByTopicId reads the hash field and falls back to loadForumInfosByTopicId, which
 * queries the database and rewrites that field. recommendTopic uses the read path to drop topics
 * with too few posts, then advances a per-user index kept in a second Redis hash to pick the next
 * topic in turn.
 */
package com.zennerix.localnews.news.recommend.impl;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicForumInfo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.recommend.TopicForumService;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("topicForumServiceImplV2")
public class TopicForumServiceImpl implements TopicForumService {
    private static final Logger log = LogManager.getLogger(TopicForumServiceImpl.class);

    private NewsProperties newsProperties;
    private ForumPostMapper forumPostMapper;
    private RedisHashMapAdapter redisHashMapAdapter;
    private ForumTopicService forumTopicService;
    private UserIntegrationService userIntegrationService;
    //本地圈的index是3
    private static final int BENDIQUAN_INDEX = 3;

    @Override
    public List<TopicForumInfo> loadForumInfosByTopicId(Long topicId, String areaCode) {
        List<TopicForumInfo> result = new ArrayList<>();
        // The hash field is topic id and trimmed area code joined by '#', so topic 12 with area "
        // 3301 " gives "12#3301"; the read path builds the same field.
        String subKey = topicId.toString().trim() + "#" + areaCode.trim();
        List<ForumPostEntity> postEntities = forumPostMapper.getForumListByTopicId(topicId, newsProperties.getTopicForumLimit(), areaCode);
        // With no posts, a single placeholder card with zero ids and "null" strings is cached. The
        // list is then non-empty, so later reads are served from the cache instead of querying
        // again.
        if (CollectionUtils.isEmpty(postEntities)) {
            TopicForumInfo placeholder = TopicForumInfo.builder()
                    .newsId(0L)
                    .headImg("null")
                    .img("null")
                    .nickName("null")
                    .userId(0L)
                    .build();
            result.add(placeholder);
            redisHashMapAdapter.put(buildKey(), subKey, result);
            return result;
        }
        postEntities.forEach(forumPostVo -> {
            // Nickname and avatar come from the cached user record of the post's author, while the
            // image is the post's share image.
            UserBean userBean = userIntegrationService.selectUserFromCache(forumPostVo.getUserId());
            TopicForumInfo topicForumInfo = TopicForumInfo.builder().newsId(forumPostVo.getId()).userId(forumPostVo.getUserId()).nickName(userBean.getNickname()).headImg(userBean.getHeadImg()).img(forumPostVo.getShareImg()).build();
            result.add(topicForumInfo);
        });

        // The whole list replaces the field's earlier value.
        redisHashMapAdapter.put(buildKey(), subKey, result);
        return result;
    }

    @Override
    public List<TopicForumInfo> getForumInfosByTopicId(Long topicId, String areaCode) {
        // The anonymous subclass keeps the generic List<TopicForumInfo> type so the cached value
        // can be read back as typed cards.
        TypeReference<List<TopicForumInfo>> typeReference = new TypeReference<List<TopicForumInfo>>() {
        };
        List<TopicForumInfo> result = redisHashMapAdapter.get(buildKey(), topicId.toString().trim() + "#" + areaCode.trim(), typeReference);
        // A missing or empty field triggers a database load, which also refills the cache.
        return CollectionUtils.isNotEmpty(result) ? result : loadForumInfosByTopicId(topicId, areaCode);
    }

    /**
     * 按用户轮流推荐一个专属话题，插入到列表的第三个位置
     * Redis中存入每个用户读到的专属话题的顺序index
     * @param postList    推荐出的新闻列表
     * @param userId      用户id
     * @param areaCode    地区编码
     */
    @Override
    public void recommendTopic(List<ForumPostVo> postList, Long userId, String areaCode) {
        //获取话题列表
        List<TopicVo> topicVoList = forumTopicService.getTopicList(areaCode);
        if (CollectionUtils.isEmpty(topicVoList)) {
            return;
        }
        //如果大于需要推荐的个数，做截取
        if (topicVoList.size() > newsProperties.getRecommendTopicOrderNum()) {
            // Only the first recommendTopicOrderNum topics, in the order returned, are candidates.
            topicVoList = topicVoList.stream().limit(newsProperties.getRecommendTopicOrderNum()).collect(Collectors.toList());
        }
        //如果话题的文章少于配置的数量，不推荐
        topicVoList = topicVoList.stream().filter(item -> {
            // As a side effect, each candidate gets its card list attached, so the card later
            // inserted into the post list already carries its posts.
            List<TopicForumInfo> list = this.getForumInfosByTopicId(item.getId(), areaCode);
            item.setTopicForums(list);
            return list.size() >= newsProperties.getTopicForumLimit();
        }).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(topicVoList)) {
            return;
        }
        //获取用户上次读到的话题顺序，取下一个，越界则从头开始
        Integer order = redisHashMapAdapter.get(RedisConfig.USER_READ_RECOMMEND_TOPIC.copy(), userId + "", Integer.class);
        // Advance with wrap-around. With 3 eligible topics, a stored 2 becomes 3, which is out of
        // range, so it resets to 0. A stored 0 becomes 1, and no stored value starts at 0.
        if (null == order || ++order >= topicVoList.size()) {
            order = 0;
        }
        // The index is saved before the length check below, so the rotation advances even when
        // nothing is inserted.
        redisHashMapAdapter.put(RedisConfig.USER_READ_RECOMMEND_TOPIC.copy(), userId + "", order);
        TopicVo topic = topicVoList.get(order);
        // The topic card goes only into lists with at least three posts. add(2, ...) puts it in
        // third position and shifts the rest, so postList must be mutable.
        if (postList.size() >= 3) {
            ForumPostVo forumPostVo = new ForumPostVo();
            forumPostVo.setRecommendTopicVo(topic);
            postList.add(2, forumPostVo);
        }
    }

    /**
     * Load and read both use this key, so they address the same Redis hash.
     */
    private KeyGenerator buildKey() {
        return RedisConfig.FORUM_LIMITNUM_TOPIC_NEW.copy();
    }

    public TopicForumServiceImpl(NewsProperties newsProperties, ForumPostMapper forumPostMapper,
                                 RedisHashMapAdapter redisHashMapAdapter, ForumTopicService forumTopicService,
                                 UserIntegrationService userIntegrationService) {
        this.newsProperties = newsProperties;
        this.forumPostMapper = forumPostMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.forumTopicService = forumTopicService;
        this.userIntegrationService = userIntegrationService;
    }
}
