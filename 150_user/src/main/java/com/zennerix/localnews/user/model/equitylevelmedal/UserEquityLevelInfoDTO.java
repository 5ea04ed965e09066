/*
 * Pairs a user id with that user's level-equity data. Lombok supplies accessors, equality and a
 * builder, and outside this package instances come from the builder or the public no-args
 * constructor.
 */
package com.zennerix.localnews.user.model.equitylevelmedal;

import com.zennerix.localnews.user.model.UserEquityDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@ApiModel("用户权益等级信息类")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserEquityLevelInfoDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户等级权益信息")
    private UserEquityDTO userEquityDTO;
}
