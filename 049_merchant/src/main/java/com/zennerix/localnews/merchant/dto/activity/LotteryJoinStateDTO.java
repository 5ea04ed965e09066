/*
 * Records a user's lottery join state, with the join count plus free and newbie flags, created
 * through the Lombok builder.
 */
package com.zennerix.localnews.merchant.dto.activity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户参与夺宝活动状态的模型
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LotteryJoinStateDTO {

    private Integer joinTimes;
    private Boolean free;
    private Boolean newbie;
}
