/*
 * Stores one master–apprentice link: the invited user, the inviter, the reactivation state and the
 * gold credited to the inviter.
 */
package com.zennerix.localnews.activity.vo;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 师徒关系(b_invite_relation)：userId为徒弟，upUserId为师父
 */
@Data
public class InviteRelation {

    private Long id;

    /** 徒弟 */
    private Long userId;

    /** 师父 */
    private Long upUserId;

    /** 唤醒状态：10 活跃，20 未活跃，30 已唤醒待登录 */
    private Byte awakenState;

    /** 唤醒开始时间 */
    private Date awakenStartTime;

    /** 徒弟给师父贡献的金币 */
    private BigDecimal attributedGold;

    private Date createTime;
}
