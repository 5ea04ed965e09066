/*
 * Request for one merchant by id; it adds merchantId to the shared BasicParam fields, and equals
 * and hashCode include the inherited fields.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.localnews.common.vo.BasicParam;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantDetailBasicParam extends BasicParam {

    @ApiModelProperty(value = "商户ID", required = true)
    private Long merchantId;
}
