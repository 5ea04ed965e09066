/*
 * Input to GuidePopService.guideStatus, which answers whether a guide popup of the given type may
 * still be shown to this user in this area.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("引导弹窗状态请求参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class GuideStatusParam extends BasicParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("弹窗类型 见 PopTypeEnum")
    private Integer type;

    @ApiModelProperty("地区编码")
    private String areaCode;
}
