/*
 * Paged query for a merchant's clue records, filterable by user, role and area code.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("分页获取线索信息")
@Data
public class MerchantCounterClueParam extends PageParam {
    @ApiModelProperty("用户id")
    private Long userId;
    /**
     * Marked required only in API docs; no validation annotation enforces it.
     */
    @ApiModelProperty(value = "商户id",required = true)
    private Long merchantId;
    @ApiModelProperty("角色：0-老板 1-员工")
    private Integer role;
    @ApiModelProperty("地区编码")
    private String areaCode;
}
