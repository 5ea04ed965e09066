/*
 * Advert query input; extends BasicParam, and equals and hashCode include its inherited fields
 * alongside areaCode and userId. Lombok generates the accessors.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("广告分类查询参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class AdvertParam extends BasicParam {

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("用户id")
    private Long userId;
}
