/*
 * Pairs a user id with that user's equity level details by nesting a UserEquityDTO.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel("用户权益等级信息类")
public class UserEquityLevelInfoDTO {

    @ApiModelProperty("用户id")
    private Long userId;


    /**
     * A null nested object means no equity details are attached at all.
     */
    @ApiModelProperty("用户等级权益信息")
    private UserEquityDTO userEquityDTO;
}
