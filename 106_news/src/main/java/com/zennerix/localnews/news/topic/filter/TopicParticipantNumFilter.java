/*
 * Replaces a topic's participant count with the count for the user's area when one is known.
 * Counts are read from a memory cache under the sub-key "topicId-areaCode". On a miss the cache
 * calls parseKey, which splits that key back apart and asks the mapper. A missing location, or a
 * cached count that is null or not positive, keeps the topic's existing value.
 */
package com.zennerix.localnews.news.topic.filter;

import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.topic.context.TopicContext;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;

/**
 * 根据地区设置对应的参与数量
 */
@FilterBean(group = "TOPIC_FILL_FILTER")
@Slf4j
@AllArgsConstructor
public class TopicParticipantNumFilter implements IFilter<TopicContext> {

    private static final String SEPARATOR = "-";

    private ForumTopicMapper forumTopicMapper;

    /**
     * Cache loader. A blank key, a key without a separator, or no row from the mapper all give 0
     * instead of null, and loadParticipantNum treats 0 as "no regional count".
     */
    private Long parseKey(String key) {
        if (StringUtils.isBlank(key)) {
            return 0L;
        }
        // For example, "42-330100" splits into ["42", "330100"]. Only the first two parts are
        // used, and the first must parse as a long.
        String[] topicIdInfo = (key.split(SEPARATOR));
        if (topicIdInfo.length < 2) {
            return 0L;
        }
        Long participantsNum = forumTopicMapper.getParticipantsNum(Long.parseLong(topicIdInfo[0]), topicIdInfo[1]);
        if (Objects.isNull(participantsNum)) {
            return 0L;
        }
        return participantsNum;
    }

    @Override
    public void doFilter(TopicContext context) {
        TopicVo topicVo = context.getTopic();
        //若用户地址为空则保持原值
        if (null == context.getLocation() || StringUtils.isBlank(context.getLocation().getCode())) {
            return;
        }
        topicVo.setParticipantsNum(loadParticipantNum(topicVo.getId(), context.getLocation().getCode(), topicVo.getParticipantsNum()));
    }

    /**
     * 优先从缓存中取出该topic在该区域对应的参与数量
     */
    private Long loadParticipantNum(Long topicId, String areaCode, Long defaultNum) {
        String subKey = topicId + SEPARATOR + areaCode;
        // The cache is named by MemoryCacheKey.TOPIC_PARTICIPANT_NUM, and parseKey is the loader
        // used for keys it lacks.
        SyncCacheAgent<String, Long> cacheAgent = SyncCacheHolderFactory.build(MemoryCacheKey.TOPIC_PARTICIPANT_NUM, this::parseKey);
        Long num = cacheAgent.get(subKey);
        // Zero and negative values fall back as well. For example, a cached 0 with defaultNum 120
        // returns 120.
        if (null == num || num <= 0L) {
            num = defaultNum;
        }
        return num;
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
