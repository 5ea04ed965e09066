/*
 * Holds crawled coupon goods: item id, title, links, category, and the three prices as BigDecimal.
 * It also keeps sales counts, the validity window, detail and images, the scores, store data,
 * recommend words and a thumbnail. The inherited status takes part in equals and hashCode. The
 * fields match Coupon, which has updateTime in place of modifyTime and holds status directly.
 */
package com.zennerix.localnews.sync.vo.spider;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Crawled coupon goods (spider_coupon_goods).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpiderCouponGoods extends BaseSyncBean {

    private Long id;
    private String itemId;
    private String goodsTitle;
    private String goodsUrl;
    private String category;
    private String couponUrl;
    private BigDecimal couponPrice;
    private BigDecimal couponAfterPrice;
    private BigDecimal originalPrice;
    private Integer daySales;
    private Integer totalSales;
    private String detailHeadImgs;
    private Date effectiveStartTime;
    private Date effectiveEndTime;
    private String goodsDetail;
    private BigDecimal goodsScore;
    private BigDecimal sellerScore;
    private BigDecimal logisticesScore;
    private String taokouling;
    private String storeName;
    private String storeHeadImg;
    private String recommendWords;
    private String listThumbnail;
    private Date createTime;
    private Date modifyTime;
}
