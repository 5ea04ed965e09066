/*
 * Data holder for one custom medal with an expiry flag and an expiry date; Lombok @Data generates
 * the accessors.
 */
package com.zennerix.localnews.user.model.vo.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel("单个勋章信息VO基类")
public class SingleCustomMedalBaseVO {

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章图片的地址")
    private String medalImgUrl;

    @ApiModelProperty("勋章的名称")
    private String medalName;

    @ApiModelProperty("是否过期")
    private Boolean expired;

    /**
     * Jackson writes this as a date only, so the time of day is dropped; the expired flag is a
     * separate field and is not derived from it here.
     */
    @ApiModelProperty("过期时间 已格式化")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date expiredTime;

}
