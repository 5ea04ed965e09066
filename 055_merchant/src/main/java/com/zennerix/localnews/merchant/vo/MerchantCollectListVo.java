/*
 * Serializable list row for a collected merchant with its id, name, des text, an Integer isShelf
 * value, headPics as one string, and the creation time.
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
public class MerchantCollectListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private String merchantName;

    private String des;

    private Integer isShelf;

    /**
     * headPics is a single String, so any pictures it refers to share one value.
     */
    private String headPics;

    private Date createTime;

}
