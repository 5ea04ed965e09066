/*
 * Describes one specification's data for half-price member-day goods management: identity,
 * pricing, stock, sale limits, three commission amounts and the actual sales count. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. Swagger annotations document each field.
 */
package com.zennerix.localnews.merchant.dto.manege;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

@ApiModel("五折会员日规格信息")
@Data
public class MemberDayGoodsSpecsManageDTO {
    /**
     * The eight fields from here on are marked required only in the API documentation; they carry
     * no validation constraints.
     */
    @ApiModelProperty(value = "规格id", required = true)
    private Long specsId;
    @ApiModelProperty(value = "规格简称", required = true)
    private String specsName;
    @ApiModelProperty(value = "原价", required = true)
    private BigDecimal originalPrice;
    @ApiModelProperty(value = "现价", required = true)
    private BigDecimal price;
    @ApiModelProperty(value = "分销金额", required = true)
    private BigDecimal distributionAmount;
    @ApiModelProperty(value = "库存", required = true)
    private Integer num;
    @ApiModelProperty(value = "基础出售量", required = true)
    private Integer baseSaleCount;
    @ApiModelProperty(value = "单个用户最大购买数量", required = true)
    private Integer maxSaleNum;

    /**
     * When validated, null is rejected, and so is any value below 0.01: 0.00 fails and 0.01
     * passes. The two commissions below follow the same rule.
     */
    @ApiModelProperty(value = "大达人佣金", required = true)
    @NotNull(message = "大达人佣金不能为空")
    @DecimalMin(value = "0.01", message = "大达人佣金需要>0")
    private BigDecimal bigTalentCommission;
    @ApiModelProperty(value = "非大达人佣金", required = true)
    @NotNull(message = "非大达人佣金不能为空")
    @DecimalMin(value = "0.01", message = "非大达人佣金需要>0")
    private BigDecimal noBigTalentCommission;
    @ApiModelProperty(value = "团队佣金", required = true)
    @NotNull(message = "团队佣金不能为空")
    @DecimalMin(value = "0.01", message = "团队佣金需要>0")
    private BigDecimal teamCommission;

    /**
     * Unlike baseSaleCount, this field is optional and holds the real number sold.
     */
    @ApiModelProperty("实际已售")
    private Integer saleNum;

}
