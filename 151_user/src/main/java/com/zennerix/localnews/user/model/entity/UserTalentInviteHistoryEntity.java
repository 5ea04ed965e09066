/*
 * Holds one invite-history row as a plain serializable bean: a user id, the invited user's id,
 * name, phone and type, a superior user id, order and group counts as Integer, profit totals as
 * BigDecimal, and create and modify times. It has no behaviour of its own, and its accessors come
 * from Lombok.
 */
package com.zennerix.localnews.user.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class UserTalentInviteHistoryEntity implements Serializable {
    /**
     * //id
     */
    private Long id;

    /**
     * //用户id
     */
    private Long userId;

    /**
     * //邀请用户id
     */
    private Long inviteUserId;

    /**
     * //邀请用户姓名
     */
    private String realName;

    /**
     * //邀请用户手机号
     */
    private String phone;

    /**
     * //用户类型
     */
    private Integer type;

    /**
     * //上级用户id
     */
    private Long inviteSuperUserId;

    /**
     * //成团次数
     */
    private Integer groupCount;

    /**
     * //购买订单数
     */
    private Integer purchaseOrderCount;

    /**
     * //分享订单数
     */
    private Integer shareOrderCount;

    /**
     * //购买利润
     */
    private BigDecimal purchaseProfile;

    /**
     * //分享利润
     */
    private BigDecimal shareProfile;

    /**
     * //成团利润
     */
    private BigDecimal groupProfile;

    /**
     * //成团订单数
     */
    private Integer groupOrderCount;

    /**
     * //上级团长利润
     */
    private BigDecimal superiorProfile;

    /**
     * //上上级团长利润
     */
    private BigDecimal onSuperiorProfile;

    /**
     * //上级团长订单数
     */
    private Integer superiorOrderCount;

    /**
     * //上上级团长订单数
     */
    private Integer onSuperiorOrderCount;

    /**
     * //创建时间
     */
    private Date createTime;

    /**
     * //修改时间
     */
    private Date modifyTime;

    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

}
