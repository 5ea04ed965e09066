/*
 * Serializable merchant card for a channel page: identity, category, town, business area,
 * descriptions, service phone, icon, facade and image URLs, work time and coordinates. lng, lat,
 * hasCollected and isVip are Strings, so coordinates and flags arrive as text.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MerchantChannelInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hasCollected;

    private Date workTime;

    private String userForMerchantInfo;

    private String townName;

    private String shortDesc;

    private String servicePhone;

    private Long merchantId;

    private String lng;

    private String lat;

    private String isVip;

    private String imgUrls;

    private String icon;

    private String facadeUrl;

    private String description;

    private String categoryName;

    private String businessArea;

}
