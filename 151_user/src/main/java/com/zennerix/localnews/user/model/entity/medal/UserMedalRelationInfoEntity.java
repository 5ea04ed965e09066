/*
 * Links a user to a medal and its parent medal, with a wearOrder and a creation time.
 */
package com.zennerix.localnews.user.model.entity.medal;

import java.util.Date;

import lombok.Data;

@Data
public class UserMedalRelationInfoEntity {
    private Long id;
    private Long userId;
    private Long medalId;
    private Long medalParentId;
    private Integer wearOrder;
    private Date createTime;
}
