/*
 * Carries the grain handout details of one post, as seen by the requesting user; Lombok @Data
 * supplies the accessors.
 */
package com.zennerix.localnews.news.model.dto.grain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "开仓放粮的相关信息")
@Data
public class GrainInfoDTO {
    @ApiModelProperty("领取倒计时，倒计时结束后可调取接口，给用户发粮食")
    private Integer countDown;
    @ApiModelProperty("可领取的粮食数量")
    private Integer receiveNum;
    /**
     * Wrapper Boolean, so an unset value stays null rather than false.
     */
    @ApiModelProperty("当前请求的用户是否已经领取过当前帖子的粮食")
    private Boolean received;
}
