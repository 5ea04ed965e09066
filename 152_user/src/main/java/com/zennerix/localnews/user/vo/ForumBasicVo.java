/*
 * Lombok @Data bean of a forum post's basic fields (author, area, topics, content and post type),
 * with generated getters, setters, equals, hashCode and toString.
 */
package com.zennerix.localnews.user.vo;

import java.util.List;

import lombok.Data;

@Data
public class ForumBasicVo {
    private Long id;
    private String title;
    private Long userId;
    private String areaCode;
    private String location;
    private String textField;
    private Long forumId;
    private List<Long> topicIdList;
    private Byte isNewReport;
    private String forumContent;
    private Byte coverSelect;
    private String extraContent;
    private Byte postType;
    private Integer validDay;
    private Long secondTopicId;
    private String secondTopicName;
}
