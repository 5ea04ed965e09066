/*
 * Holds four goods counts, one per state (listed, under audit, sold out, delisted). The counts are
 * nullable Integer values, so an unset count reads as null rather than zero.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AllGoodsSumDTO {

    @ApiModelProperty("上架中数量")
    private Integer shelfUpSum;

    @ApiModelProperty("审核中数量")
    private Integer auditSum;

    @ApiModelProperty("已售罄数量")
    private Integer shelfOutSum;

    @ApiModelProperty("已下架数量")
    private Integer shelfDownSum;
}
