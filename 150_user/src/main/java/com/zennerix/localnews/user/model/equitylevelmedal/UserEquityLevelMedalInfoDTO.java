/*
 * Bundles a user id, that user's level-equity data and the medals the user currently wears. Lombok
 * generates accessors, equality and a builder over all three fields.
 */
package com.zennerix.localnews.user.model.equitylevelmedal;

import com.zennerix.localnews.user.model.UserEquityDTO;
import com.zennerix.localnews.user.model.WearMedalDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@ApiModel("用户权益等级勋章信息类")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserEquityLevelMedalInfoDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户等级权益信息")
    private UserEquityDTO userEquityDTO;

    /**
     * Stored as given, with no null or empty check.
     */
    @ApiModelProperty("已佩戴勋章的信息")
    private List<WearMedalDTO> wearMedalDTOList;
}
