/*
 * Merchant list query by area code, the user's position and sort order, built on the shared
 * BasicParam fields.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.localnews.common.vo.BasicParam;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantListParam extends BasicParam {

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("用户纬度")
    private Double latitude;

    @ApiModelProperty("用户经度")
    private Double longitude;

    /**
     * Holds a MerchantSortTypeEnum code; as an Integer it stays null when absent instead of
     * becoming 0.
     */
    @ApiModelProperty("排序方式：1 推荐排序，2 距离排序")
    private Integer sortType;
}
