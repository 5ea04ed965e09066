/*
 * Reports whether a web token has expired and, per its field description, returns the openid only
 * when it has not. Lombok supplies the builder, accessors and constructors, with the all-args
 * constructor kept package-private.
 */
package com.zennerix.localnews.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ApiModel(value = "校验web Token 是否过期VO")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@ToString
@Data
public class WebTokenVerifyVO {

    @ApiModelProperty("是否过期：true已过期，false未过期")
    private Boolean expired;
    @ApiModelProperty("用户openid，如果token没有过期才会返回")
    private String openid;

}
