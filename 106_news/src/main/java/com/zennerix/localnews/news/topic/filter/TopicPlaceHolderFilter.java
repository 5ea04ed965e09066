/*
 * Topic fill filter that replaces the areaname placeholder in the title, description and content
 * through PlaceHolderUtil. It uses the location's name, or DEFAULT_AREA_NAME when there is no
 * location.
 */
package com.zennerix.localnews.news.topic.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.topic.context.TopicContext;
import com.zennerix.localnews.news.util.PlaceHolderUtil;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

/**
 * 将话题标题、描述和内容中的地区占位符替换为当前地区名称
 */
@FilterBean(group = "TOPIC_FILL_FILTER")
public class TopicPlaceHolderFilter implements IFilter<TopicContext> {

    private static final String AREA_NAME = "areaname";

    private static final String DEFAULT_AREA_NAME = "本地";

    /**
     * Changes the topic in the context in place, so later filters in the group see the replaced
     * text.
     */
    @Override
    public void doFilter(TopicContext context) {
        TopicVo topicVo = context.getTopic();
        // A missing location yields a null name; the default name is passed alongside for that
        // case.
        String areaName = null == context.getLocation() ? null : context.getLocation().getName();
        topicVo.setTitle(PlaceHolderUtil.replace(topicVo.getTitle(), AREA_NAME, areaName, DEFAULT_AREA_NAME));
        topicVo.setDescp(PlaceHolderUtil.replace(topicVo.getDescp(), AREA_NAME, areaName, DEFAULT_AREA_NAME));
        topicVo.setContent(PlaceHolderUtil.replace(topicVo.getContent(), AREA_NAME, areaName, DEFAULT_AREA_NAME));
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
