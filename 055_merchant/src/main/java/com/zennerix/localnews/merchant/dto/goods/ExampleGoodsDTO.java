/*
 * Describes one sample goods entry with type, counts, current and original price, name, image and
 * goods id. Every field is a nullable wrapper, so any builder field left unset stays null.
 */
package com.zennerix.localnews.merchant.dto.goods;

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
public class ExampleGoodsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer type;

    private Integer saleNum;

    /**
     * price comes before originalPrice in the constructor order, and both are BigDecimal.
     */
    private BigDecimal price;

    private BigDecimal originalPrice;

    private Integer num;

    private String name;

    private String img;

    private Long goodsId;

}
