/*
 * App identity sent with a request to the SSP: display name, package (bundle) name and version
 * string, all plain text.
 */
package com.zennerix.localnews.thirdparty.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("请求SSP的 app 信息")
@Data
public class AppParam {

    @ApiModelProperty("应用名称")
    private String name;

    @ApiModelProperty("包名")
    private String bundle;

    @ApiModelProperty("版本号")
    private String ver;
}
