/*
 * Request body for fetching a third-party jump link: a user id and a numeric jump type, added to
 * the shared BasicParam fields.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("获取第三方权益的跳转链接请求参数")
@Data
public class GetJumpUrlByTypeParam extends BasicParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("跳转类型 1: 加油订单跳转至团油主页 2：卡券订单”跳转至365淘券“我的卡券”页 3：肯德基在线点餐")
    private Integer jumpType;


}
