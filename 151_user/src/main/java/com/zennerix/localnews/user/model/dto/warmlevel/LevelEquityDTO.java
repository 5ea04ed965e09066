/*
 * Data holder for one equity tied to a level. It is built with the Lombok builder or the public
 * no-argument constructor. The all-argument constructor is package-private, so code outside this
 * package cannot call it directly.
 */
package com.zennerix.localnews.user.model.dto.warmlevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@ApiModel("等级对应的权益")
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LevelEquityDTO {

    /**
     * Lowest level at which this equity is shown.
     */
    @ApiModelProperty("最低等级展示")
    private Integer minLevel;

    @ApiModelProperty("权益类型")
    private String type;

    @ApiModelProperty("权益标题")
    private String title;

    @ApiModelProperty("权益描述")
    private String content;

    @ApiModelProperty("权益解锁图片")
    private String unlockImg;

    @ApiModelProperty("权益加锁图片")
    private String lockImg;

    @ApiModelProperty("权益图片")
    private String equityImg;
}
