package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * Composite key of a user's follow of a public account (MP): user id + public account id.
 */
@Data
public class MPUserKey {

    /** 用户ID */
    private Long uid;

    /** 公众号ID */
    private String mpId;
}
