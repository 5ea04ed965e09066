/*
 * Home-page popup query: user, area code and name, plus the client IP. Equals and hashCode also
 * cover BasicParam's fields.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("首页弹窗请求参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class HomeWindowParam extends BasicParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("地区名称")
    private String areaName;

    /**
     * hidden = true keeps this field out of the generated API docs, so clients are not told to
     * send it.
     */
    @ApiModelProperty(value = "客户端ip", hidden = true)
    private String ip;
}
