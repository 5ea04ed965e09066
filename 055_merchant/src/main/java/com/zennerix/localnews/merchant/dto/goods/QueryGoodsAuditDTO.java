/*
 * Extends the goods query with audit status, refusal reason and shelf state; @Data equality here
 * compares only these three fields.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryGoodsAuditDTO extends QueryGoodsAllDTO{
    @ApiModelProperty("0:待审核 1:审核中 2: 资质审核通过 3: 资质审核拒绝")
    private Integer qualificationStatus;
    @ApiModelProperty("审核拒绝原因")
    private String remark;
    @ApiModelProperty("0下架1上架")
    private Integer shelfType;
}
