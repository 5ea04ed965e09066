/*
 * Fills a topic's participant head-image list. The mapper gives the ids of the users who posted in
 * the topic, each id is resolved through the cached user lookup, and only the first five images
 * are kept. The filter runs in the TOPIC_FILL_FILTER group at the position OrderConstant gives
 * this class.
 */
package com.zennerix.localnews.news.topic.filter;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.topic.context.TopicContext;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;

/**
 * 填充话题参与者头像
 */
@FilterBean(group = "TOPIC_FILL_FILTER")
@AllArgsConstructor
public class TopicJoinerFilter implements IFilter<TopicContext> {

    private ForumTopicMapper forumTopicMapper;

    private UserIntegrationService userIntegrationService;

    private static final int JOIN_USER_NUM = 5;

    @Override
    public void doFilter(TopicContext context) {
        TopicVo topicVo = context.getTopic();
        // 取出参与者id
        List<Long> authorIdList = forumTopicMapper.getPostHeadImgList(topicVo.getId());
        if (CollectionUtils.isEmpty(authorIdList)) {
            // With no participants, joinHeadImgList is left as it was rather than set to an empty
            // list.
            return;
        }
        // 根据id获取用户头像
        List<String> headImgList = authorIdList.stream().map(userId -> userIntegrationService.selectUserFromCache(userId).getHeadImg()).collect(Collectors.toList());
        topicVo.setJoinHeadImgList(headImgList.stream().limit(JOIN_USER_NUM).collect(Collectors.toList()));
    }

    /**
     * The position comes from OrderConstant keyed by this class, so the order among the topic
     * filters is set in one place.
     */
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
