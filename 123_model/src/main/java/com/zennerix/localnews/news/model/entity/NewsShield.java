/*
 * Lombok @Data row of one shield action; it carries both a shieldNewsId and a shieldUserId, plus
 * two Byte codes, shieldType and type.
 */
package com.zennerix.localnews.news.model.entity;

import lombok.Data;

import java.util.Date;

/**
 * A user's shield (屏蔽/投诉) of a news item or user.
 */
@Data
public class NewsShield {

    private Long id;

    private Long userId;

    private Long shieldNewsId;

    private Long shieldUserId;

    private Byte shieldType;

    private Byte type;

    private Date addTime;
}
