/*
 * Reports that a guide popup was closed, carrying user, popup type and area code on top of
 * BasicParam. The required flags only document the API.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("引导弹窗关闭上报请求参数")
@Data
public class GuideCloseParam extends BasicParam {

    @ApiModelProperty(value = "用户id",required = true)
    private Long userId;

    /**
     * Takes a numeric code in the documented 10017–10022 range.
     */
    @ApiModelProperty(value = "弹窗类型10017-主页栏目引导弹窗10018-本地圈引导弹窗10019-+号发帖按钮引导弹窗10020-我的页面邀请好友的引导弹窗10021-普通新用户的引导弹窗10022-vip新用户的引导弹窗",required = true)
    private Integer type;

    @ApiModelProperty(value = "城市编码",required = true)
    private String areaCode;
}
