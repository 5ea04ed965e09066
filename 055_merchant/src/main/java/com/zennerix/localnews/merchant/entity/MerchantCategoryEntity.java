/*
 * Holds one category row with name, image, VIP price, creation time, its own id and a parentId.
 */
package com.zennerix.localnews.merchant.entity;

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
public class MerchantCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catName;

    private Long id;

    private BigDecimal vipPrice;

    /**
     * id and parentId are both Long, and nothing in this class checks one against the other.
     */
    private Long parentId;

    private Date createTime;

    private String catImg;

}
