/*
 * Carries a topic ID, pop type and pop text; @Data adds setters, equals, hashCode and toString.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * @Desc 话题App弹窗信息
 */
@Data
public class TopicPopInfoBean {

    private Long topicId;
    private Integer popType;
    private String popText;

    public Long getTopicId() {
        return topicId;
    }

    public Integer getPopType() {
        return popType;
    }

    public String getPopText() {
        return popText;
    }

}
