/*
 * One row of a user's level list, holding the warm-value thresholds, the level's status and the
 * date it was reached. Build it with the Lombok builder or the no-argument constructor.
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

@Data
@Builder
@ApiModel("用户等级列表")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class UserLevelListDTO {

    @ApiModelProperty("等级")
    private Integer level;

    @ApiModelProperty("权益数")
    private Integer equityNum;

    @ApiModelProperty("当前温暖值")
    private Integer currWarmValue;

    @ApiModelProperty("下级温暖值")
    private Integer nextWarmValue;

    /**
     * Status codes are 0 for the current level, 1 for a level already reached and 2 for a level
     * still to upgrade to; nothing here checks the value.
     */
    @ApiModelProperty("等级状态 0 当前等级 1 已达成 2 待升级")
    private Integer levelStatus;

    @ApiModelProperty("下一级别")
    private Integer nextLevel;

    /**
     * Jackson writes this date as year-month-day only and drops the time of day.
     */
    @ApiModelProperty("达成时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date finishDate;
}
