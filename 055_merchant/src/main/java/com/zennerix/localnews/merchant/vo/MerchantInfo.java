/*
 * Serializable merchant record carrying ids, area and city codes, display text, status codes,
 * promotion cash and timestamps. Lombok generates accessors, equals, hashCode, toString, a builder
 * and both constructors. The all-args constructor takes the fields in declaration order, so
 * reordering them changes its signature.
 */
package com.zennerix.localnews.merchant.vo;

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
public class MerchantInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;

    private Long categoryId;

    private String areaCode;

    private String merchantName;

    private String isShelf;

    private Integer qualificationStatus;

    private String headPics;

    private String address;

    private String remark;

    private Date createTime;

    private String mobile;

    private String lng;

    private String lat;

    /**
     * Lombok's equals compares this with BigDecimal.equals, which is scale-sensitive: 5.0 and 5.00
     * make two otherwise identical records unequal.
     */
    private BigDecimal ablePromotionCash;

    private Integer settlementStatus;

    private Date modifyTime;

    private Integer merchantTeamNum;

    private Integer merchantAdvertStatus;

    private Date lastAuthTime;

    private Integer goodsNum;

    private Integer businessLicenseType;

    private String detailContent;

    private String countyCode;

    private String cityCode;

    private String album;

    private String shortName;

    private Integer openType;

    private Date openTime;

    private String logo;

    private String judgeMarker;

    private String des;

    private Date closeTime;

}
