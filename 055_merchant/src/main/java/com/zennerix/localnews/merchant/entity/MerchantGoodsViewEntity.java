/*
 * Records a user viewing goods, with the viewer's nickname and head image, the goods image and
 * category, a count and the creation time.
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
public class MerchantGoodsViewEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Long goodsId;

    private String goodsImg;

    /**
     * source is a Byte wrapper, so a missing source stays null instead of becoming 0.
     */
    private Byte source;

    private String nickName;

    private Long id;

    private String headImg;

    private String goodsCategory;

    private Date createTime;

    private Integer num;

}
