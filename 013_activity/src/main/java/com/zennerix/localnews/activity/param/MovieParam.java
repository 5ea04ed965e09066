/*
 * Request for movie-ticket data with user id, area code and the user's coordinates, built on
 * BasicParam.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.localnews.common.vo.BasicParam;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MovieParam extends BasicParam {

    /**
     * Marked required only in Swagger, with no validation annotation behind it.
     */
    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("用户经度")
    private Double longitude;

    @ApiModelProperty("用户纬度")
    private Double latitude;
}
