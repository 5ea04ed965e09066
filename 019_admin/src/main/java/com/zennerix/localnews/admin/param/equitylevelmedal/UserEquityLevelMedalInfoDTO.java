/*
 * Pairs a user id with that user's equity data for the admin API. Lombok generates accessors, a
 * builder and a no-args constructor, while the all-args constructor is package-private, so outside
 * code builds instances through the builder or setters.
 */
package com.zennerix.localnews.admin.param.equitylevelmedal;

import com.zennerix.localnews.admin.param.UserEquityDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 用户权益等级勋章信息类
 */
@ApiModel("用户权益等级勋章信息类")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserEquityLevelMedalInfoDTO {
    @ApiModelProperty("用户id")
    private Long userId;
    @ApiModelProperty("用户等级权益信息")
    private UserEquityDTO userEquityDTO;
}
