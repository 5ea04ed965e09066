/*
 * A post's current clickCount next to its finalClickCount, plus Byte flags for recommend, broke,
 * brilliant, red and cash.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * Click counts and flags of a post whose click count is still being filled up.
 */
@Data
public class PostClickCountVo {

    private Long id;

    private Integer clickCount;

    private Integer finalClickCount;

    private Byte isRecommend;

    private Byte isBroke;

    private Byte isBrilliant;

    private Byte isRed;

    private Byte isCash;
}
