/*
 * Pairs an advert type's numeric code with its display name; Lombok @Data generates accessors and
 * equality.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("广告类型dto")
@Data
public class AdvertTypeDTO {
    @ApiModelProperty(value = "广告类型数字编码")
    private Integer advertTypeCode;
    @ApiModelProperty(value = "广告类型名称")
    private String advertTypeName;
}
