/*
 * Carries one topic, the requesting user's id and location, and a pop type through the
 * TOPIC_FILL_FILTER filters, which read these and write their results onto the topic.
 */
package com.zennerix.localnews.news.topic.context;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 填充topic对象上下文
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class TopicContext {

    private TopicVo topic;

    /**
     * A context built without a location gets an empty LocationDTO, not null.
     */
    @Builder.Default
    private LocationDTO location = new LocationDTO();

    private Long userId;

    private Integer popType;
}
