/*
 * Lombok @Data holder pairing a user id with affiliate special and relation ids, two upline user
 * ids and a boxed VIP flag that may be null.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

@Data
public class UserTbkInfo {

    private Long id;

    /**
     * 淘宝客用户id
     */
    private String tbkSpecialId;

    /**
     * 淘宝客邀请码绑定id
     */
    private String tbkRelationId;

    /**
     * 直属上级
     */
    private Long superiorUserId;

    /**
     * top上级
     */
    private Long topUserId;

    /**
     * 1 会员
     */
    private Boolean isVip;

}
