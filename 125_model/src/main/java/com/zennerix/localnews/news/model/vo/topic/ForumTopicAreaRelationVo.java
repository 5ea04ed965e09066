/*
 * Links a topic or forum, by relationId and type, to one area code.
 */
package com.zennerix.localnews.news.model.vo.topic;

import lombok.Data;

/**
 * An area relation of a topic or forum (type 2 = topic), by relation id and area code.
 */
@Data
public class ForumTopicAreaRelationVo {

    private Long id;

    private Long relationId;

    private Byte type;

    private String areaCode;
}
