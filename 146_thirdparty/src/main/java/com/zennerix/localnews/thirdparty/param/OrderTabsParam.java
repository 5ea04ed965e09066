/*
 * Request for the order tabs of one user; extends BasicParam, whose fields also take part in
 * equals and hashCode.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("获取订单tabs请求参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderTabsParam extends BasicParam {

    @ApiModelProperty("用户id")
    private Long userId;
}
