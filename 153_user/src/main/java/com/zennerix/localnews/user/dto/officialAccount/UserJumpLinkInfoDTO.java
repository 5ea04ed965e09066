/*
 * Holds three jump URLs as plain strings, with Lombok @Data generating accessors.
 */
package com.zennerix.localnews.user.dto.officialAccount;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("用户跳转链接信息")
public class UserJumpLinkInfoDTO {

    @ApiModelProperty("新手引导")
    private String noviceGuideUrl;

    @ApiModelProperty("常见问题")
    private String faqUrl;

    /**
     * Target for opening a VIP card.
     */
    @ApiModelProperty("vip开卡")
    private String openingVipJumpUrl;
}
