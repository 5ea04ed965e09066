/*
 * Carries one region's code and short name with its group-buying customer-service phone and the
 * 1/0 switch that enables that phone; Lombok @Data supplies the accessors.
 */
package com.zennerix.localnews.admin.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("地区客服电话信息")
public class LocationPhoneVO {

    @ApiModelProperty("区域编码")
    private String code;

    @ApiModelProperty("地区简称")
    private String name;

    @ApiModelProperty("是否启用团购客服电话，1：启用，0：禁用")
    private Integer enableGroupCustomerServicePhone;

    @ApiModelProperty("团购客服电话")
    private String groupCustomerServicePhone;
}
