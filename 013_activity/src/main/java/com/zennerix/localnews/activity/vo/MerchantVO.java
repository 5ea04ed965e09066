/*
 * Stores one merchant registered for discount campaigns, with its profile, location, contact
 * details and sort window.
 */
package com.zennerix.localnews.activity.vo;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 优惠活动商户(b_merchant)
 */
@Data
public class MerchantVO {

    private Long id;

    private String name;

    private String type;

    private String headImg;

    /** 门面图片，逗号分隔 */
    private String facadeUrl;

    /** 商家相册，逗号分隔 */
    private String imgUrls;

    private String displayAddress;

    private String description;

    private String servicePhone;

    private BigDecimal discount;

    private String businessArea;

    /**
     * Business hours are kept as strings, not dates, so this object does no time parsing.
     */
    private String businessStartTime;

    private String businessEndTime;

    private String shortDesc;

    private Integer isVip;

    /**
     * Latitude and longitude are stored as separate nullable Doubles.
     */
    private Double geoLat;

    private Double geoLng;

    private String cityCode;

    private String countyCode;

    private String areaCode;

    /** 联系人 */
    private String contacts;

    private String phone;

    /** 关联的用户 */
    private Long relationUserId;

    /** 报名的用户 */
    private Long userId;

    private Integer sort;

    private Date sortStartTime;

    private Date sortEndTime;

    /** 0 待审核 */
    private Integer status;

    private Integer deleteFlag;

    private Date createTime;
}
