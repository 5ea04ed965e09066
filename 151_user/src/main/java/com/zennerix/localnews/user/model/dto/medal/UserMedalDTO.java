/*
 * Lombok @Data bean, documented for Swagger, that gives a user's medal count and a single medal
 * icon URL.
 */
package com.zennerix.localnews.user.model.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("用户勋章信息")
public class UserMedalDTO {

    // 勋章个数
    @ApiModelProperty("3.12.0 勋章个数")
    private Integer medalNum;

    @ApiModelProperty("勋章图标url")
    private String medalIconUrl;

}
