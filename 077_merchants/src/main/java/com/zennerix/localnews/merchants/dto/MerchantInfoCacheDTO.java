/*
 * Serializable shape of the per-merchant detail entry that MerchantInfoRedisRefreshImpl stores in
 * Redis and returns, filled by MerchantInfoMapper.getMerchantCacheInfo. Coordinates are
 * BigDecimal, as in MerchantInfo, while openTime and closeTime are Dates. Lombok adds accessors,
 * builder and constructors.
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
public class MerchantInfoCacheDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private String merchantName;

    private BigDecimal lng;

    private BigDecimal lat;

    private String address;

    private String mobile;

    private String headPics;

    private String detailContent;

    private String categoryName;

    private String album;

    private Integer openType;

    private Date openTime;

    private String judgeMarker;

    private Long id;

    private String des;

    private Date closeTime;

    private String areaCode;

}
