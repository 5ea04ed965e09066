/*
 * Data carrier joining a user's id, equity level data and worn medals. Lombok supplies accessors,
 * toString and a builder.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

import java.util.List;

/**
 * 用户的等级权益和佩戴勋章信息
 *
 */
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ToString
@ApiModel("用户权益等级勋章信息类")
public class UserEquityLevelMedalInfoDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户等级权益信息")
    private UserEquityDTO userEquityDTO;

    @ApiModelProperty("已佩戴勋章的信息")
    private List<WearMedalDTO> wearMedalDTOList;

    /**
     * The all-args constructor is package-private, so this public no-arg constructor is the only
     * one code outside the package can call directly.
     */
    public UserEquityLevelMedalInfoDTO() {
    }
}
