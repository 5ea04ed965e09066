/*
 * Serializable query for merchant lookups by category, area code, coordinates and sort type, with
 * a user id and inline paging fields.
 */
package com.zennerix.localnews.merchant.param;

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
public class MerchantDetailParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long categoryId;

    /**
     * Longitude and latitude are strings, so any distance maths must parse them first.
     */
    private String longitude;

    private String latitude;

    private String pageSize;

    private Integer pageNum;

    private Long merchantId;

    private String areaCode;

    private Long userId;

    private Integer sortType;

}
