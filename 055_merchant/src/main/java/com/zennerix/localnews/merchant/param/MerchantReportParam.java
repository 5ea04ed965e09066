/*
 * Tracking-report payload linking an event to an advert request's trace, the acting user or token,
 * and the sharer.
 */
package com.zennerix.localnews.merchant.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("埋点上报相关参数")
@Data
public class MerchantReportParam {
    @ApiModelProperty("链路ID,从获取广告那个接口得到")
    private String traceId;

    @ApiModelProperty("用户id或者点击人token")
    private String token;
    
    @ApiModelProperty("分享人用户uid")
    private Long shareUserId;

}
