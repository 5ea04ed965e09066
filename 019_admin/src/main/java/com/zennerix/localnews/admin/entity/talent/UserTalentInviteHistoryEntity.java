/*
 * Serializable data holder for one invite history row, with no logic of its own. It keeps userId,
 * inviteUserId and inviteSuperUserId, a real name and phone, a type code, Integer order counts and
 * BigDecimal amounts, plus create and modify times. Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.zennerix.localnews.admin.entity.talent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class UserTalentInviteHistoryEntity implements Serializable {
    private Long id;

    private Long userId;

    private Long inviteUserId;

    private String realName;

    private String phone;

    private Integer type;

    private Long inviteSuperUserId;

    private Integer groupCount;

    private Integer purchaseOrderCount;

    private Integer shareOrderCount;

    private BigDecimal purchaseProfile;

    private BigDecimal shareProfile;

    private BigDecimal groupProfile;

    private Integer groupOrderCount;

    private BigDecimal superiorProfile;

    private BigDecimal onSuperiorProfile;

    private Integer superiorOrderCount;

    private Integer onSuperiorOrderCount;

    private Date createTime;

    private Date modifyTime;

    /**
     * Fixed at 1 for Java serialization.
     */
    private static final long serialVersionUID = 1L;
}
