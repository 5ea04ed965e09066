/*
 * Pairs a user id with its parent's id, nickname and phone; Lombok generates the accessors.
 */
package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

@Data
 public class UserParentInfoBean {
    /**
     *  用户id
     */
    private Long userId;
    /**
     *  用户父级id
     */
    private Long parentId;
    /**
     *  用户父级昵称
     */
    private String parentNickName;
    /**
     *  用户父级手机号
     */
    private String parentPhone;
}
