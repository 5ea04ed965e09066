/*
 * Stores one reward row that maps a consecutive sign-in day number to its gold reward.
 */
package com.zennerix.localnews.activity.vo;

import lombok.Data;

/**
 * 签到奖励配置(b_sign_config)：第date天签到奖励reward
 */
@Data
public class SignConfig {

    private Long id;

    /** 连续签到第几天 */
    private Integer date;

    /** 奖励金币 */
    private Long reward;
}
