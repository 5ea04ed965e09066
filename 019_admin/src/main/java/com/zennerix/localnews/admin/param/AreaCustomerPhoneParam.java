package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description: 地区客服电话查询入参
 */
@ApiModel(value = "地区客服电话查询入参")
@Data
public class AreaCustomerPhoneParam {

    /**
     * 地区编码
     */
    @ApiModelProperty(value = "区域编码")
    private String code;

    /**
     * 是否启用团购客服电话，1：启用，0：禁用
     */
    @ApiModelProperty(value = "是否启用团购客服电话，1：启用，0：禁用")
    private Integer enableGroupCustomerServicePhone;

    /**
     * 团购客服电话
     */
    @ApiModelProperty(value = "团购客服电话")
    private String groupCustomerServicePhone;
}
