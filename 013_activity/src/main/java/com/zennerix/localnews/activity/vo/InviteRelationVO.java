/*
 * Describes one apprentice as shown to the inviter: profile fields plus awaken state and
 * attributed gold, mirroring InviteRelation.
 */
package com.zennerix.localnews.activity.vo;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 徒弟信息
 */
@Data
public class InviteRelationVO {

    private Long userId;

    private String nickname;

    private String headImg;

    private Byte awakenState;

    private BigDecimal attributedGold;

    private Date createTime;
}
