/*
 * Lombok holder of an invite award record. postId and areaCode are typed Object, so readers must
 * cast them.
 */
package com.zennerix.localnews.user.model.entity;

import java.util.Date;

import lombok.Data;

@Data
public class UserAwardInviteBean {
    private Date createTime;
    private Long inviteUserId;
    private String remark;
    private Integer status;
    private Long userId;
    private Object postId;
    private Object areaCode;
    private Long id;
    private Date postAwardTime;
}
