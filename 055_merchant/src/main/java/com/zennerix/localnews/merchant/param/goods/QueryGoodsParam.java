/*
 * Paged goods query by user, goods id, query type and platform. PageParam supplies the paging and
 * takes part in equality via callSuper.
 */
package com.zennerix.localnews.merchant.param.goods;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class QueryGoodsParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Integer queryType;

    private Integer platform;

    private Long goodsId;

}
