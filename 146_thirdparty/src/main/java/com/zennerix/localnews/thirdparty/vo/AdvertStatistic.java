/*
 * Per-advert click and show counters, kept as Long values.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

/**
 * 广告的点击/展示统计
 */
@Data
public class AdvertStatistic {

    private Long id;

    private Long advertId;

    private Long clicks;

    private Long shows;
}
