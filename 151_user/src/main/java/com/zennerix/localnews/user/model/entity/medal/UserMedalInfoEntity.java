/*
 * Medal definition: id and parent id, name, type, category, level, image URL and a rule extension
 * data string.
 */
package com.zennerix.localnews.user.model.entity.medal;

import lombok.Data;

@Data
public class UserMedalInfoEntity {
    private String ruleExtData;
    private Long id;
    private Long parentId;
    private String name;
    private String type;
    private String category;
    private Integer level;
    private String imgUrl;
}
