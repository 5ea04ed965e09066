/*
 * Serializable listing row for one merchant with Double coordinates. Distance is held twice, as a
 * Long distanceNum and a display String distance. workTime is a String here, unlike the Date in
 * MerchantChannelInfo. Lombok supplies accessors, builder and constructors.
 */
package com.zennerix.localnews.merchants.dto;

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
public class MerchantWorkBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double lng;

    private Double lat;

    private Long distanceNum;

    private String distance;

    private Long merchantId;

    private String merchantName;

    private String isVip;

    private String shortDesc;

    private String townName;

    private String workTime;

    private String categoryName;

}
