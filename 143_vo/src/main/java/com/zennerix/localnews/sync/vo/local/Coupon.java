/*
 * Holds a coupon goods row: item id, title, links and category, and coupon, after-coupon and
 * original prices as BigDecimal. It also keeps sales counts, the validity window, detail and
 * images, store and score data, and a Byte status with create and update times. Its fields line up
 * with SpiderCouponGoods, except that this row has updateTime where the spider row has modifyTime.
 */
package com.zennerix.localnews.sync.vo.local;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * A coupon goods row (coupon).
 */
@Data
public class Coupon {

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
    private Byte status;
    private Date createTime;
    private Date updateTime;
}
