/*
 * Serializable favorite entry with an id, an integer status, images, and collectTime kept apart
 * from createTime and modifyTime. Lombok's getters hand out the Date objects themselves, so
 * changing one changes this entry.
 */
package com.zennerix.localnews.merchant.vo.goods;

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
public class MerchantGoodsUserFavoriteVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date modifyTime;

    private Integer status;

    private String headPics;

    private Long id;

    private Date createTime;

    private Date collectTime;

}
