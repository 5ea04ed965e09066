/*
 * Sets a topic's runtime fields: it narrows the stored reward flag to whether the current time
 * falls inside the reward window, and it builds the topic's app share URL for the requesting user.
 * It belongs to the TOPIC_FILL_FILTER group, ordered by OrderConstant.
 */
package com.zennerix.localnews.news.topic.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.factory.IUrlFactory;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.topic.context.TopicContext;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * 话题运行时数据填充类
 */
@FilterBean(group = "TOPIC_FILL_FILTER")
@Slf4j
@AllArgsConstructor
public class TopicRuntimeFilter implements IFilter<TopicContext> {
    private IUrlFactory iUrlFactory;

    @Override
    public void doFilter(TopicContext context) {
        TopicVo topicVo = context.getTopic();
        // Only a flag of 1 is re-checked; 0 or null is left as is, so this step can turn a reward
        // off but never on.
        if(Objects.nonNull(topicVo.getHasReward()) && topicVo.getHasReward().intValue() == 1){
            Date now = new Date();
            // If either end of the window is missing, the flag stays 1.
            if(Objects.nonNull(topicVo.getRewardEndTime()) && Objects.nonNull(topicVo.getRewardStartTime())){
                // For example, with a window from 10:00 to 12:00, a time of 11:00 keeps 1 and a
                // time of 12:30 sets 0.
                topicVo.setHasReward(DateUtils.before(now, topicVo.getRewardEndTime()) && DateUtils.after(now,
                        topicVo.getRewardStartTime()) ? 1 : 0);
            }
        }
        // Runs for every topic whatever its reward state, passing the context's userId on as it
        // is.
        topicVo.setShareUrl(iUrlFactory.getAppUrl(UrlCategoryEnum.FORUM, UrlTypeEnum.TOPIC, topicVo.getId(),
            context.getUserId()));
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
