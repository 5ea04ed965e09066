/*
 * Topic fill filter that loads the second-level title rows for the context's topic by its id and
 * stores them on the topic. Its order in the group comes from OrderConstant, by class.
 */
package com.zennerix.localnews.news.topic.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.topic.context.TopicContext;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

/**
 * 填充话题的二级标题信息
 */
@FilterBean(group = "TOPIC_FILL_FILTER")
public class TopicSecondInfoFilter implements IFilter<TopicContext> {

    private ForumTopicMapper forumTopicMapper;

    public TopicSecondInfoFilter(ForumTopicMapper forumTopicMapper) {
        this.forumTopicMapper = forumTopicMapper;
    }

    @Override
    public void doFilter(TopicContext context) {
        // The topic must already be in the context, since it is read twice here without a null
        // check.
        context.getTopic().setTopicSecondInfoList(forumTopicMapper.getTopicSecondTitle(context.getTopic().getId()));
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
