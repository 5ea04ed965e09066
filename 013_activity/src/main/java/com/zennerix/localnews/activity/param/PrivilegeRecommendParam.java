/*
 * Paged recommendation query by area code, where privilegeId names the current promotion to leave
 * out of the results.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.newidea.component.vo.PageParam;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PrivilegeRecommendParam extends PageParam {

    @ApiModelProperty("当前活动ID，不在推荐中出现")
    private Long privilegeId;

    @ApiModelProperty("地区编码")
    private String areaCode;
}
