/*
 * Holds one entry of warm value a user gained, with its description, time, user ID and amount;
 * Lombok generates the accessors, builder and constructors.
 */
package com.zennerix.localnews.user.model.dto.warmlevel;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * The all-args constructor is package-private, so other packages build instances through the
 * builder or through the no-args constructor and setters.
 */
@ApiModel("用户温暖值获取明细")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserWarmValueDetailDTO {


    @ApiModelProperty("明细描述")
    private String detailStr;

    /**
     * Jackson writes this date as a formatted text string, not a number.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("温暖值")
    private Integer warmValue;
}
