/*
 * One row per view: which advert, which user, and when it was seen.
 */
package com.zennerix.localnews.thirdparty.vo;

import java.util.Date;

import lombok.Data;

/**
 * 用户看到广告的记录
 */
@Data
public class AdvertRecord {

    private Long id;

    private Long advertId;

    private Long userId;

    private Date viewTime;
}
